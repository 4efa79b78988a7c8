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
 * Serves two hosts. c() needs a SafeSingleMediaActivity and d() needs a VaultActivity. A wrong
 * host throws ClassCastException.
 */
public final class VaultRefreshListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {

    private final AppCompatActivity host;

    public VaultRefreshListener(AppCompatActivity host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object o) {
        SafeSingleMediaActivity self = (SafeSingleMediaActivity) this.host;
        ActivityResult result = (ActivityResult) o;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(self, "Operation Success", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRefresh() {
        VaultActivity self = (VaultActivity) this.host;
        self.folder = self.folder;
        // The adapter is emptied before the reload starts, so the list stays blank until
        // LoadVaultTask finishes.
        self.adapter.clearMedia();
        self.new LoadVaultTask().execute();
    }

}
