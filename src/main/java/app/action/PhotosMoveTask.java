/*
 * Transfer callback that finishes a move: after the copy it deletes the selected originals through
 * MediaDeleter, using the activity's result launcher and PhotosMoveCallback, then reloads the
 * current album.
 */
package app.action;

import app.filemanager.FileTransfer;
import com.obtero.gogallery.ui.activity.PhotosActivity;
import media.gallery.MediaDeleter;

public final class PhotosMoveTask implements FileTransfer.TransferCallback {
    public final PhotosActivity activity;

    public PhotosMoveTask(PhotosActivity activity) {
        this.activity = activity;
    }

    // After the copy, the originals are deleted and the album is reloaded.
    @Override
    public void onComplete() {
        MediaDeleter deleter = new MediaDeleter();
        // The deleter gets the activity as its context before deleteMedias is called.
        deleter.context = activity;
        deleter.deleteMedias(activity.resultLauncher,
                PhotosActivity.mediaAdapter.getSelected(), new PhotosMoveCallback(this));
        activity.loadAlbum(activity.album);
    }
}
