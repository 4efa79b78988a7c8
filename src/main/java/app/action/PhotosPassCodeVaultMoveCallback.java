package app.action;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.model.MediaItem;
import media.gallery.MediaDeleter;

/**
 * Keeps the shared photos adapter in sync while the selected
 * media get deleted.
 * */
public final class PhotosPassCodeVaultMoveCallback implements MediaDeleter.DeleteCallback {

    /**
     * Each item leaves the static adapter as soon as it is deleted, so progress shows before the
     * whole batch ends.
     */
    @Override
    public final void onDeleted(MediaItem media) {
        PhotosActivity.mediaAdapter.removeMedia(media);
    }

    @Override
    public final void onAllDeleted() {
        // Clears the remaining selection only after every item is gone.
        PhotosActivity.mediaAdapter.clearSelection();
    }

    @Override
    public final void onNotDeleted() {
    }

}
