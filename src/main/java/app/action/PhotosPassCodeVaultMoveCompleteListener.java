package app.action;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.filemanager.FileTransfer;
import media.gallery.MediaDeleter;

/**
 * After a transfer finishes, deletes the selected source media so the transfer acts as a move.
 */
public final class PhotosPassCodeVaultMoveCompleteListener implements FileTransfer.TransferCallback {

    private final PhotosActivity activity;

    public PhotosPassCodeVaultMoveCompleteListener(PhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        MediaDeleter deleter = new MediaDeleter();
        deleter.context = this.activity;
        // Reads the static adapter's selection, so it must still hold the transferred items.
        deleter.deleteMedias(this.activity.resultLauncher,
                PhotosActivity.mediaAdapter.getSelected(), new PhotosPassCodeVaultMoveCallback());
    }

}
