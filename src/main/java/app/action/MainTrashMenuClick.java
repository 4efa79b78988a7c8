/*
 * Main-screen menu click that defers its work to the activity's ad controller, so the follow-up
 * task starts only after the ad completes.
 */
package app.action;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtero.gogallery.ui.activity.MainActivity;

public final class MainTrashMenuClick implements View.OnClickListener {
    private final MainActivity activity;
    private final BottomSheetDialog dialog;

    public MainTrashMenuClick(MainActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The menu sheet is closed first; ActivityLaunchTask with type 0 runs after the ad.
        activity.adController.showAd(new ActivityLaunchTask(activity, 0));
    }
}
