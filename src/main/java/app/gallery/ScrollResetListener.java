package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Works on owner.layoutManager directly, so PhotosFragment must have created its layout manager
 * before any click.
 */
public final class ScrollResetListener implements View.OnClickListener {
    public final PhotosFragment owner;


    public ScrollResetListener(PhotosFragment PhotosFragment) {
        this.owner = PhotosFragment;
    }

    @Override
    public final void onClick(View it) {
        GridLayoutManager gridLayoutManager;

        gridLayoutManager = owner.layoutManager;

        // Scrolls back to the first item
        gridLayoutManager.scrollToPositionWithOffset(0, 0);
    }
}
