package app.action;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.filemanager.FileTransfer;
import media.gallery.MediaDeleter;

/**
 * After the transfer, deletes the selected originals. PhotosMoveCallback2 shows the toast once
 * every delete finishes.
 */
public final class PhotosMoveStarter implements FileTransfer.TransferCallback {

    public final PhotosActivity activity;

    public PhotosMoveStarter(PhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        MediaDeleter mediaDeleter = new MediaDeleter();
	    mediaDeleter.context = this.activity;
        mediaDeleter.deleteMedias(this.activity.resultLauncher,
                PhotosActivity.mediaAdapter.getSelected(),
                new PhotosMoveCallback2(this));
    }

}
