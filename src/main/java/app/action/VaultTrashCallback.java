package app.action;

import app.filemanager.DeleteDialog;
import com.obtero.gogallery.ui.activity.VaultActivity;

public final class VaultTrashCallback implements DeleteDialog.DeleteConfirmListener {
    private final VaultActivity activity;


    public VaultTrashCallback(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteConfirmed() {
        // After confirmation, an ad is shown, then the vault selection moves to the recycle bin.
        activity.adController.showAd(new ActivityLaunchTask(activity, 1));
    }
}
