package app.filemanager;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before the selected media move into the vault; only "Move" calls the listener.
 */
public final class MoveToVaultDialog {

    public interface Listener {
        void onConfirmed();
    }

    public static void show(Activity activity, Listener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Move to vault")
                .setMessage("Move the selected media into the vault?")
                .setPositiveButton("Move", (dialog, which) -> listener.onConfirmed())
                .setNegativeButton("Cancel", null)
                .show();
    }
}
