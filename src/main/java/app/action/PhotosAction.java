package app.action;

import app.ads2.AdCompletionCallback;
import app.ads2.ProgressAdController;
import app.filemanager.FileTransfer;
import com.obtero.gogallery.ui.activity.PhotosActivity;
import media.gallery.StorageUtils;

/**
 * After an ad, moves the selected photos to the vault directory, then sets up a fresh controller
 * for the next action.
 */
public final class PhotosAction implements AdCompletionCallback {
    public final PhotosActivity activity;

    public PhotosAction(PhotosActivity photosActivity) {
        this.activity = photosActivity;
    }

    @Override
    public final void onComplete() {
        PhotosActivity photosActivity = this.activity;
        FileTransfer.moveToFolder(photosActivity, null, StorageUtils.vaultDir(photosActivity), PhotosActivity.mediaAdapter.getSelected(), new PhotosCopyCompleteListener(photosActivity));
        photosActivity.adController = new ProgressAdController(photosActivity);
    }
}
