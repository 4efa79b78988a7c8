package app.action;

import app.filemanager.PassCodeDialog;
import app.filemanager.MoveToVaultDialog;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

/**
 * Once the passcode is accepted, this asks for filter confirmation on the media shown at that
 * moment.
 */
public final class SingleMediaCallbackA implements PassCodeDialog.Listener {
    private final SingleMediaActivity activity;

    public SingleMediaCallbackA(SingleMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPassCodeAccepted() {
        MediaItem item = activity.getCurrentMedia();
        MoveToVaultDialog.show(activity, new SingleMediaOpenCallback(activity, item));
    }
}
