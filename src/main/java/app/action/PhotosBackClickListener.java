/*
 * Forwards any click on its view to PhotosActivity.onBackPressed, giving the view the same effect
 * as the system back key.
 */
package app.action;

import android.view.View;

import com.obtero.gogallery.ui.activity.PhotosActivity;

public final class PhotosBackClickListener implements View.OnClickListener {
    public final PhotosActivity activity;

    public PhotosBackClickListener(PhotosActivity photosActivity) {
        this.activity = photosActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
