/*
 * After an ad completes, moves PhotosActivity's selected media into the vault folder, sends the
 * result to PhotosVaultMoveCompleteListener, and installs a new ad controller.
 */
package app.action;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import com.obtero.gogallery.ui.activity.PhotosActivity;
import media.gallery.StorageUtils;

public final class PhotosVaultMoveAction implements AdCompletionCallback {
    public final PhotosActivity activity;

    public PhotosVaultMoveAction(PhotosActivity photosActivity) {
        this.activity = photosActivity;
    }

    @Override
    public final void onComplete() {
        // The selection is read from the static PhotosActivity.mediaAdapter at completion time, so
        // items picked while the ad was showing are included.
        FileTransfer.moveToFolder(activity, null, StorageUtils.vaultDir(activity), PhotosActivity.mediaAdapter.getSelected(), new PhotosVaultMoveCompleteListener(activity));
        activity.adController = new ProgressAdController(activity);
    }
}
