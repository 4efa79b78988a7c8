package app.action;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.model.MediaItem;
import media.gallery.MediaDeleter;

/**
 * This class implements {@link MediaDeleter.DeleteCallback}
 * to keep the shared photos adapter in sync with the deleted media.
 * */
public final class PhotosVaultMoveCallback implements MediaDeleter.DeleteCallback {

    /**
     * Each item leaves the static adapter as soon as it is deleted, so progress shows before the
     * whole batch ends.
     */
    @Override
    public final void onDeleted(MediaItem media) {
        // Items deleted before a failure stay removed, because onNotDeleted changes nothing in the
        // adapter.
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
