package app.action;

import app.filemanager.PassCodeDialog;
import com.obtero.gogallery.ui.activity.MainActivity;

public final class MainPassCodeCallback implements PassCodeDialog.Listener {
    private final MainActivity activity;

    public MainPassCodeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPassCodeAccepted() {
        // After the passcode is accepted, an ad is shown, then PassCodeSuccessAction runs with
        // kind 0.
        activity.adController.showAd(new NavigationTask(activity, 0));
    }
}
