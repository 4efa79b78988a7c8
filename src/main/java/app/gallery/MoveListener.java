/*
 * Handles the delete results that follow a move: each deleted item leaves the adapter, and once
 * all are gone the selection clears and a "Moved" toast shows.
 */
package app.gallery;

import android.widget.Toast;

import media.gallery.MediaDeleter;

import app.model.MediaItem;

public final class MoveListener implements MediaDeleter.DeleteCallback {
    public final PhotosFragment fragment;

    public MoveListener(PhotosFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onDeleted(MediaItem item) {
        PhotosFragment.mediaAdapter.removeMedia(item);
    }

    @Override
    public void onAllDeleted() {
        Toast.makeText(fragment.requireActivity(), "Moved", Toast.LENGTH_SHORT).show();
        PhotosFragment.mediaAdapter.clearSelection();
    }

    @Override
    public void onNotDeleted() {

    }
}
