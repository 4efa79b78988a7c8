/*
 * Finishes a recovery from the vault once the transfer completes. Each selected file is deleted,
 * and the deleted ones are dropped from the adapter. Then the selection, navigation, title and
 * menu are refreshed, and an empty-list "refresh" event is posted through MediaEvents.
 */
package app.action;

import android.widget.Toast;

import com.obtero.gogallery.ui.activity.VaultActivity;

import app.events.MediaEvents;
import app.model.MediaItem;
import app.filemanager.FileTransfer;

import java.util.ArrayList;

public final class VaultRecoverCompleteListener implements FileTransfer.TransferCallback {

    private final VaultActivity activity;

    public VaultRecoverCompleteListener(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        Toast.makeText(activity, "Recovered!", Toast.LENGTH_SHORT).show();
        ArrayList<MediaItem> selected = activity.adapter.getSelected();
        // Only files whose delete() succeeds are removed one by one. clearSelection() then runs
        // for the whole selection.
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getFile().delete())
                activity.adapter.removeMedia(selected.get(i));
        }
        activity.adapter.clearSelection();
        VaultActivity.updateNavigation(activity);
        VaultActivity.updateTitle(activity);
        activity.invalidateOptionsMenu();
	    // The list is empty, so the event names no items and carries only the "refresh" action; it
	    // is posted after the vault screen has been updated.
	    MediaEvents.notifyChanged(new ArrayList<>(), "refresh");
    }
	
}
