/*
 * Removes each deleted item from the adapter and clears the selection once all are deleted, with
 * no message; failures are ignored.
 */
package app.gallery;

import media.gallery.MediaDeleter;

import app.model.MediaItem;

public final class SilentCopyListener implements MediaDeleter.DeleteCallback {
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
