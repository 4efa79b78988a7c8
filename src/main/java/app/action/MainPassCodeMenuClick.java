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
        // Accepting the passcode runs MainRefreshCallback.
        dialog.dismiss();
        androidx.fragment.app.l_2 passCodeDialog = new PassCodeDialog(new MainRefreshCallback(activity));
        passCodeDialog.q0(false);
        androidx.fragment.app.a0_2 fragmentManager = activity.z();
        // A new transaction is created on the activity's fragment manager to show the dialog.
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        passCodeDialog.s0(transaction, "PassCodeDialog");
    }
}
