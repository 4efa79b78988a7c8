package app.action;

import android.app.Activity;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtero.gogallery.ui.activity.SafeSingleMediaActivity;
import com.obtero.gogallery.ui.activity.VaultActivity;

/**
 * Serves two hosts. c() needs a SafeSingleMediaActivity and d() needs a VaultActivity. A wrong
 * host throws ClassCastException.
 */
public final class VaultRefreshListener implements androidx.activity.result.b_2, SwipeRefreshLayout.h_2 {

    private final f.e host;

    public VaultRefreshListener(f.e host) {
        this.host = host;
    }

    @Override
    public final void c(Object o) {
        SafeSingleMediaActivity self = (SafeSingleMediaActivity) this.host;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
        if (result.j == Activity.RESULT_OK) {
            Toast.makeText(self, "Operation Success", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void d() {
        VaultActivity self = (VaultActivity) this.host;
        self.folder = self.folder;
        // The adapter is emptied before the reload starts, so the list stays blank until
        // LoadVaultTask finishes.
        self.adapter.clearMedia();
        self.new LoadVaultTask().execute();
    }

}
