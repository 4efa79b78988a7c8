/*
 * Takes each deleted item out of the adapter and clears the selection after all are deleted,
 * showing nothing; failures are ignored.
 */
package app.gallery;

import media.gallery.MediaDeleter;

import app.model.MediaItem;

public final class SilentMoveListener implements MediaDeleter.DeleteCallback {
    @Override
    public void onDeleted(MediaItem item) {
        PhotosFragment.mediaAdapter.removeMedia(item);
    }

    @Override
    public void onAllDeleted() {
        PhotosFragment.mediaAdapter.clearSelection();
    }

    @Override
    public void onNotDeleted() {

    }
}
