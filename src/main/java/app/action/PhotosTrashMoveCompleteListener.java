/*
 * Runs when the move to the recycle bin completes, and hands the static adapter's current
 * selection to a new MediaDeleter.
 */
package app.action;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.filemanager.FileTransfer;
import media.gallery.MediaDeleter;

/**
 * After the transfer, deletes the selected originals. PhotosTrashMoveCallback shows the toast once
 * every delete finishes.
 */
public final class PhotosTrashMoveCompleteListener implements FileTransfer.TransferCallback {

    public final PhotosActivity activity;

    public PhotosTrashMoveCompleteListener(PhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        MediaDeleter mediaDeleter = new MediaDeleter();
	    mediaDeleter.context = this.activity;
        // The selection is read now, not captured earlier, so it must still hold the moved items
        // when the transfer completes.
        mediaDeleter.deleteMedias(this.activity.resultLauncher,
                PhotosActivity.mediaAdapter.getSelected(),
                new PhotosTrashMoveCallback(this));
    }

}
