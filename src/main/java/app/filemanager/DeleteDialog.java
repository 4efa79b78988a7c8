/*
 * Builds and at once shows a modal confirmation carrying the caller's message.
 */
package app.filemanager;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before a delete; only "Delete" calls the listener.
 */
public final class DeleteDialog {

    public interface DeleteConfirmListener {
        void onDeleteConfirmed();
    }

    /**
     * Must be called on the main thread with a live activity. The listener is invoked without a
     * null check, and Cancel only closes the dialog.
     */
    public static void showDeleteDialog(Activity activity, String message, DeleteConfirmListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Delete")
                .setMessage(message)
                .setPositiveButton("Delete", (dialog, which) -> listener.onDeleteConfirmed())
                .setNegativeButton("Cancel", null)
                .show();
    }
}
