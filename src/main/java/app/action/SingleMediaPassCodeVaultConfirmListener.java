package app.action;

import app.filemanager.MoveToVaultDialog;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

public final class SingleMediaPassCodeVaultConfirmListener implements MoveToVaultDialog.Listener {
    private final SingleMediaActivity activity;
    /**
     * The item is fixed at construction, so the action uses that item, not whatever is shown at
     * confirmation.
     */
    private final MediaItem item;

    public SingleMediaPassCodeVaultConfirmListener(SingleMediaActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onConfirmed() {
        activity.adController.showAd(new MediaPassCodeVaultMoveTask(activity, item));
    }
}
