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
        // After the passcode is accepted, an ad is shown, then NavigationTask runs with
        // type 0.
        activity.adController.showAd(new NavigationTask(activity, 0));
    }
}
