/*
 * Keeps PhotosActivity's static adapter in step with MediaDeleter: each deleted item is removed at
 * once, and when all are done a "Moved" toast shows and the selection is cleared. onNotDeleted
 * leaves the adapter unchanged.
 */
package app.action;

import android.widget.Toast;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.model.MediaItem;
import media.gallery.MediaDeleter;

public final class PhotosTrashMoveCallback implements MediaDeleter.DeleteCallback {

    private final PhotosTrashMoveCompleteListener task;

    public PhotosTrashMoveCallback(PhotosTrashMoveCompleteListener task) {
        this.task = task;
    }

    @Override
    public final void onDeleted(MediaItem media) {
        PhotosActivity.mediaAdapter.removeMedia(media);
    }

    @Override
    public final void onAllDeleted() {
        Toast.makeText(this.task.activity, "Moved", Toast.LENGTH_SHORT).show();
        PhotosActivity.mediaAdapter.clearSelection();
    }

    @Override
    public final void onNotDeleted() {
    }

}
