/*
 * Runs when a file transfer from PhotosActivity reports completion: the items still selected in
 * the shared adapter are deleted through MediaDeleter, and PhotosVaultMoveCallback updates the
 * adapter as items go.
 */
package app.action;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.filemanager.FileTransfer;
import media.gallery.MediaDeleter;

/**
 * This class implements {@link FileTransfer.TransferCallback}
 * to delete the selected photos once the transfer is completed.
 * */
public final class PhotosVaultMoveCompleteListener implements FileTransfer.TransferCallback {

    private final PhotosActivity activity;

    public PhotosVaultMoveCompleteListener(PhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        MediaDeleter deleter = new MediaDeleter();
        deleter.context = this.activity;
        // getSelected is read at completion time, so the selection must not change while the
        // transfer runs.
        deleter.deleteMedias(this.activity.resultLauncher,
                PhotosActivity.mediaAdapter.getSelected(), new PhotosVaultMoveCallback());
    }

}
