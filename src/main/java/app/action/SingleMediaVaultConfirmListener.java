package app.action;

import app.filemanager.MoveToVaultDialog;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

public final class SingleMediaVaultConfirmListener implements MoveToVaultDialog.Listener {
    private final SingleMediaActivity activity;

    public SingleMediaVaultConfirmListener(SingleMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        // The current media is read on confirmation and moved into the vault after the ad.
        MediaItem item = activity.getCurrentMedia();
        activity.adController.showAd(new MediaVaultMoveTask(activity, item));
    }
}
