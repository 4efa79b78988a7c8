/*
 * Menu click that replaces the main bottom sheet with a passcode dialog; only an accepted passcode
 * continues the flow, through an ad and then NavigationTask.
 */
package app.action;

import android.view.View;

import app.filemanager.PassCodeDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtero.gogallery.ui.activity.MainActivity;

public final class MainPassCodeMenuClick implements View.OnClickListener {
    public MainPassCodeMenuClick(MainActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private final MainActivity activity;
    private final BottomSheetDialog dialog;
    @Override
    public void onClick(View v) {
        // Closes the menu sheet, then shows the passcode dialog with the tag "PassCodeDialog".
        // Accepting the passcode runs MainPassCodeCallback.
        dialog.dismiss();
        PassCodeDialog passCodeDialog = new PassCodeDialog(new MainPassCodeCallback(activity));
        // The dialog cannot be cancelled, so back presses and outside touches do not close it; it
        // ends only through its own handling.
        passCodeDialog.setCancelable(false);
        // Passing a new transaction lets show() add the dialog fragment and commit that
        // transaction itself.
        passCodeDialog.show(activity.getSupportFragmentManager().beginTransaction(), "PassCodeDialog");
    }
}
