/*
 * Handles a click by scrolling the owning PhotosFragment's list to its first item, with zero
 * offset so that item sits at the top.
 */
package app.gallery;

import android.view.View;

public final class ScrollResetListener implements View.OnClickListener {
    public final PhotosFragment owner;


    public ScrollResetListener(PhotosFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Scrolls back to the first item
        owner.layoutManager.scrollToPositionWithOffset(0, 0);
    }
}
