package app.action;

import app.filemanager.PassCodeDialog;
import app.filemanager.MoveToVaultDialog;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

/**
 * Once the passcode is accepted, this asks to confirm moving the media shown at that moment into
 * the vault.
 */
public final class SingleMediaPassCodeCallback implements PassCodeDialog.Listener {
    private final SingleMediaActivity activity;

    public SingleMediaPassCodeCallback(SingleMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPassCodeAccepted() {
        MediaItem item = activity.getCurrentMedia();
        MoveToVaultDialog.show(activity, new SingleMediaPassCodeVaultConfirmListener(activity, item));
    }
}
