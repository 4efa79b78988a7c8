package action;

import androidx.activity.result.ActivityResultCallback;

import app.action.ActivityCallbackAdapter;

import com.obtero.gogallery.ui.activity.VaultActivity;

/**
 * VaultActivity's result launcher callback: on RESULT_OK the selected items leave the grid, as
 * ActivityCallbackAdapter.onActivityResult does.
 */
public final class VaultResultCallback implements ActivityResultCallback {
    private final VaultActivity activity;

    public VaultResultCallback(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        new ActivityCallbackAdapter(activity).onActivityResult(result);
    }
}
