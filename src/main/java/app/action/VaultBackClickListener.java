/*
 * Sends a click to the vault activity's onBackPressed, so the view acts the same as the back
 * action for that screen.
 */
package app.action;

import android.view.View;

import com.obtero.gogallery.ui.activity.VaultActivity;

public final class VaultBackClickListener implements View.OnClickListener {
    private final VaultActivity activity;

    public VaultBackClickListener(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
