package app.action;

import app.filemanager.MoveToVaultDialog;
import com.obtero.gogallery.ui.activity.PhotosActivity;

/**
 * On confirmation, an ad is shown, then PhotosAction runs on this activity.
 */
public final class PhotosShareCallback implements MoveToVaultDialog.Listener {
    private final PhotosActivity activity;

    public PhotosShareCallback(PhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        activity.adController.showAd(new PhotosAction(activity));
    }
}
