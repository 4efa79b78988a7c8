/*
 * Finishes a move out of the vault screen once the transfer completes. After a "Moved" toast, each
 * selected source file is deleted and dropped from the adapter. Then the selection, navigation,
 * title and menu are refreshed.
 */
package app.action;

import android.widget.Toast;

import com.obtero.gogallery.ui.activity.VaultActivity;

import app.model.MediaItem;
import app.filemanager.FileTransfer;

import java.util.ArrayList;

public final class VaultMoveCompleteListener implements FileTransfer.TransferCallback {

    private final VaultActivity activity;

    public VaultMoveCompleteListener(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        Toast.makeText(activity, "Moved", Toast.LENGTH_SHORT).show();
        ArrayList<MediaItem> selected = activity.adapter.getSelected();
        for (int i = 0; i < selected.size(); i++) {
            // A file that fails to delete is skipped here. clearSelection() still runs for the
            // whole selection.
            if (selected.get(i).getFile().delete())
                activity.adapter.removeMedia(selected.get(i));
        }
        activity.adapter.clearSelection();
        // Navigation and title are refreshed after clearSelection, so they reflect an empty
        // selection.
        VaultActivity.updateNavigation(activity);
        VaultActivity.updateTitle(activity);
        activity.invalidateOptionsMenu();
    }
	
}
