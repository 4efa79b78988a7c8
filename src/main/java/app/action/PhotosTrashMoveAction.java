package app.action;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.PhotosActivity;
import media.gallery.StorageUtils;

/**
 * After an ad, moves the selected photos to the recycler bin directory; PhotosTrashMoveCompleteListener receives
 * the result, and a fresh controller follows.
 */
public final class PhotosTrashMoveAction implements AdCompletionCallback {
    public final PhotosActivity activity;

    public PhotosTrashMoveAction(PhotosActivity photosActivity) {
        this.activity = photosActivity;
    }

    @Override
    public final void onComplete() {
        App.incrementShowCounter();
        FileTransfer.moveToFolder(activity, null, StorageUtils.recyclerBinDir(activity), PhotosActivity.mediaAdapter.getSelected(), new PhotosTrashMoveCompleteListener(activity));
        activity.adController = new ProgressAdController(activity);
    }
}
