/*
 * Defers the recovery of one item until the activity's ad controller reports completion, and then
 * swaps in a new ProgressAdController for later ads.
 */
package app.action;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import app.model.MediaItem;
import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.SafeSingleMediaActivity;
import media.gallery.StorageUtils;

import java.util.ArrayList;

/**
 * After an ad, moves the shown file out to the restore folder; RecoverCompleteListener updates the
 * screen once the transfer completes.
 */
public final class SafeSingleMediaRecoverAction implements AdCompletionCallback {
    public final SafeSingleMediaActivity activity;
    public final MediaItem media;

    public SafeSingleMediaRecoverAction(SafeSingleMediaActivity safeSingleMediaActivity, MediaItem mediaItem) {
        this.activity = safeSingleMediaActivity;
        this.media = mediaItem;
    }

    @Override
    public final void onComplete() {
        App.incrementShowCounter();
        // The source is the item's own file and the destination is StorageUtils.restoredDir(); an
        // empty list is passed as the fourth argument.
        FileTransfer.moveFileToFolder(activity, media.getFile(), StorageUtils.restoredDir(), new ArrayList(), new RecoverCompleteListener(activity, media));
        // The finished controller is replaced once the transfer has been started.
        activity.adController = new ProgressAdController(activity);
    }
}
