/*
 * Runs one of two selection actions after an ad completes, chosen by kind. Kind 0 moves
 * PhotosActivity's selected media into the vault folder, the same call PhotosVaultMoveAction
 * makes. Any other kind deletes TrashActivity's selected files and then refreshes that screen's
 * navigation, title and menu. Both branches end by giving the activity a fresh
 * ProgressAdController.
 */
package app.action;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import app.model.MediaItem;
import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.PhotosActivity;
import com.obtero.gogallery.ui.activity.TrashActivity;
import media.gallery.StorageUtils;

import java.util.ArrayList;

public final class SelectionAction implements AdCompletionCallback {
    public final int kind;
    public final AppCompatActivity activity;

    public SelectionAction(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                PhotosActivity photosActivity = (PhotosActivity) this.activity;
                FileTransfer.moveToFolder(photosActivity, null, StorageUtils.vaultDir(photosActivity), PhotosActivity.mediaAdapter.getSelected(), new PhotosVaultMoveCompleteListener(photosActivity));
                photosActivity.adController = new ProgressAdController(photosActivity);
                return;
            default:
                TrashActivity trashActivity = (TrashActivity) this.activity;
                App.incrementShowCounter();
                ArrayList<MediaItem> selected = trashActivity.adapter.getSelected();
                // Each file is deleted on its own, and only a successful delete removes its item
                // from the adapter. For example, with three selected files where one delete fails,
                // two items are removed and one stays, and clearSelection below unselects it.
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.get(i).getFile().delete()) {
                        trashActivity.adapter.removeMedia(selected.get(i));
                    }
                }
                trashActivity.adapter.clearSelection();
                // Navigation, title and menu are refreshed after the adapter changes, so they
                // reflect the remaining items.
                trashActivity.updateNavigation();
                trashActivity.updateTitle();
                trashActivity.invalidateOptionsMenu();
                trashActivity.adController = new ProgressAdController(trashActivity);
                return;
        }
    }
}
