/*
 * Transfer callback for TrashFileActionTask's restore branch; it works on the adapter's selection
 * as it stands when the transfer finishes.
 */
package app.action;

import app.filemanager.FileTransfer;
import app.model.MediaItem;
import app.events.MediaEvents;
import com.obtero.gogallery.ui.activity.TrashActivity;

import java.util.ArrayList;

public final class TrashRecoverCompleteListener implements FileTransfer.TransferCallback {
    private final TrashActivity activity;

    public TrashRecoverCompleteListener(TrashActivity activity) {
        this.activity = activity;
    }

    // Deletes the trash copies of the moved items and refreshes the screen.
    @Override
    public void onComplete() {
        ArrayList<MediaItem> items = activity.adapter.getSelected();
        for (int i = 0; i < items.size(); i++) {
            // An item leaves the adapter only if deleting its file succeeds; an item whose delete
            // fails stays listed but is still unselected by the clear below.
            if (items.get(i).getFile().delete()) {
                activity.adapter.removeMedia(items.get(i));
            }
        }
        activity.adapter.clearSelection();
        activity.updateNavigation();
        activity.updateTitle();
        activity.invalidateOptionsMenu();
        // Sends a "refresh" change event carrying an empty list.
        MediaEvents.notifyChanged(new ArrayList<>(), "refresh");
        // Reloads the current folder, so the screen matches what is left on disk.
        activity.loadItems(activity.folder);
    }
}
