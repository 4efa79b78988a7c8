package app.action;

import app.filemanager.MoveToVaultDialog;
import com.obtero.gogallery.ui.activity.PhotosActivity;

/**
 * On confirmation, an ad is shown, then PhotosVaultMoveAction runs on this activity.
 */
public final class PhotosVaultConfirmListener implements MoveToVaultDialog.Listener {
    private final PhotosActivity activity;

    public PhotosVaultConfirmListener(PhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        activity.adController.showAd(new PhotosVaultMoveAction(activity));
    }
}
