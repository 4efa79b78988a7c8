package app.action;

import app.filemanager.MoveToVaultDialog;
import com.obtero.gogallery.ui.activity.PhotosActivity;

public final class PhotosPassCodeVaultConfirmListener implements MoveToVaultDialog.Listener {
    private final PhotosActivity activity;

    public PhotosPassCodeVaultConfirmListener(PhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        // On confirmation, an ad is shown, then SelectionAction runs with kind 0.
        activity.adController.showAd(new SelectionAction(activity, 0));
    }
}
