package app.action;

import android.util.Log;

import app.gallery.FolderPickerFragment;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;
import com.obtero.gogallery.ui.activity.VaultActivity;

import java.io.File;

public final class VaultSelectCallback implements FolderPickerFragment.FolderSelectListener, io.reactivex.functions.Consumer<Object> {
   /**
    * The target is a LoadVaultTask for accept and a SingleMediaActivity for onFolderSelected; any
    * other type fails the cast.
    */
   private final Object target;

    public VaultSelectCallback(Object target) {
        this.target = target;
    }

    // Adds a loaded vault item only if its file still exists.
    @Override
    public void accept(Object obj) {
        VaultActivity.LoadVaultTask task = (VaultActivity.LoadVaultTask) target;
        MediaItem item = (MediaItem) obj;
        // Files deleted since they were listed are skipped, not shown.
        if (new File(item.path).exists()) {
            task.activity.adapter.insertMedia(item);
        }
    }

    @Override
    public void onFolderSelected(String folderPath) {
        SingleMediaActivity activity = (SingleMediaActivity) target;
        // The chosen path is logged at error level before the ad and the copy run.
        Log.e(activity.TAG, "folderSelected: " + folderPath);
        activity.adController.showAd(new MediaCopyTask(activity, folderPath));
    }
}
