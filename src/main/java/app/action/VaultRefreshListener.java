/*
 * Two small callbacks share one host reference. The result callback shows "Operation Success" for
 * RESULT_OK and ignores other codes. The pull-to-refresh handler reloads the vault list.
 */
package app.action;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtero.gogallery.ui.activity.SafeSingleMediaActivity;
import com.obtero.gogallery.ui.activity.VaultActivity;

/**
 * Serves two hosts. onActivityResult needs a SafeSingleMediaActivity and onRefresh needs a
 * VaultActivity. A wrong host throws ClassCastException.
 */
public final class VaultRefreshListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {

    private final AppCompatActivity host;

    public VaultRefreshListener(AppCompatActivity host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object o) {
        SafeSingleMediaActivity activity = (SafeSingleMediaActivity) this.host;
        ActivityResult result = (ActivityResult) o;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(activity, "Operation Success", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRefresh() {
        VaultActivity activity = (VaultActivity) this.host;
        // The adapter is emptied first, so the reload fills it from scratch instead of adding to
        // old rows; LoadVaultTask is an inner class, hence activity.new.
        activity.adapter.clearMedia();
        activity.new LoadVaultTask().execute();
    }

}
