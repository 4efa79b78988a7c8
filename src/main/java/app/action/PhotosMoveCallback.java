/*
 * Deletion callback for the move flow: each deleted original leaves the album adapter, and when
 * all are done a "Moved" toast shows and the selection clears.
 */
package app.action;

import android.widget.Toast;

import app.model.MediaItem;
import media.gallery.MediaDeleter;
import com.obtero.gogallery.ui.activity.PhotosActivity;

public final class PhotosMoveCallback implements MediaDeleter.DeleteCallback {
    private final PhotosMoveTask owner;

    public PhotosMoveCallback(PhotosMoveTask owner) {
        this.owner = owner;
    }

    @Override
    public void onNotDeleted() { }

    @Override
    public void onDeleted(MediaItem item) {
        PhotosActivity.mediaAdapter.removeMedia(item);
    }

    @Override
    public void onAllDeleted() {
        Toast.makeText(owner.activity, "Moved", Toast.LENGTH_SHORT).show();
        PhotosActivity.mediaAdapter.clearSelection();
    }
}
