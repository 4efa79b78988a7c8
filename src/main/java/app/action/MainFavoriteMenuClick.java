/*
 * Handles a main-screen bottom-sheet menu item: the sheet closes first, then the activity's ad
 * controller shows an ad and runs FavoriteOpenAction when the ad completes.
 */
package app.action;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtero.gogallery.ui.activity.MainActivity;

public final class MainFavoriteMenuClick implements View.OnClickListener {
    private final MainActivity activity;
    private final BottomSheetDialog dialog;

    public MainFavoriteMenuClick(MainActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.adController.showAd(new FavoriteOpenAction(activity));
    }
}
