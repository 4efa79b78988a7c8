/*
 * Error consumer for the vault load: the incoming object is cast to Throwable, the swipe-refresh
 * spinner is stopped so the screen does not stay busy, and the message is logged.
 */
package app.action;

import android.util.Log;

import com.obtero.gogallery.ui.activity.VaultActivity;

public final class VaultLoadErrorHandler implements io.reactivex.functions.Consumer<Object> {

    private final VaultActivity.LoadVaultTask task;

    public VaultLoadErrorHandler(VaultActivity.LoadVaultTask task) {
        this.task = task;
    }

    @Override
    public final void accept(Object o) {
        Throwable e = (Throwable) o;
        task.activity.binding.swipeRefresh.setRefreshing(false);
        Log.e(task.activity.tag, "onPostExecute: " + e.getLocalizedMessage());
    }

}
