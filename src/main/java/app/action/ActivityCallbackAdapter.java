/*
 * Bundles three unrelated callbacks behind one Object target, and each callback casts that target
 * to the type it needs: an activity result for VaultActivity, a delete confirmation for
 * SafeSingleMediaActivity, and an RxJava error consumer for PhotosFragment. An instance should
 * only be registered for the callback whose cast matches its target, since any other method throws
 * ClassCastException.
 */
package app.action;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.filemanager.DeleteDialog;
import app.gallery.PhotosFragment;
import app.model.MediaItem;
import com.obtero.gogallery.ui.activity.SafeSingleMediaActivity;
import com.obtero.gogallery.ui.activity.VaultActivity;

import io.reactivex.functions.Consumer;

public final class ActivityCallbackAdapter implements DeleteDialog.DeleteConfirmListener, ActivityResultCallback, Consumer<Object> {
    public final Object target;

    @Override
    public final void onActivityResult(Object obj) {
        VaultActivity vaultActivity = (VaultActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        // Any other result code leaves the vault adapter and its selection untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(vaultActivity, "Success", Toast.LENGTH_SHORT).show();
            for (MediaItem mediaItem : vaultActivity.adapter.getSelected()) {
                vaultActivity.adapter.removeMedia(mediaItem);
            }
            // Cleared after the removals so that no removed item stays selected.
            vaultActivity.adapter.clearSelection();
        }
    }

    public ActivityCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onDeleteConfirmed() {
        SafeSingleMediaActivity safeSingleMediaActivity = (SafeSingleMediaActivity) this.target;
        // The delete itself runs in DeleteMediaAction.onComplete once the ad finishes; the current
        // media is captured here, so a later page change does not change which file is deleted.
        safeSingleMediaActivity.adController.showAd(new DeleteMediaAction(safeSingleMediaActivity, safeSingleMediaActivity.getCurrentMedia()));
    }

    @Override
    public final void accept(Object obj) {
        PhotosFragment photosFragment = (PhotosFragment) this.target;
        Throwable th = (Throwable) obj;
        // Stops the pull-to-refresh spinner so a failed load does not leave it running; the error
        // is only logged.
        photosFragment.binding.swipeRefresh.setRefreshing(false);
        Log.wtf("PhotosFragment", th);
    }
}
