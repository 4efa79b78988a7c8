/*
 * Receives full-screen events for an interstitial ad that showAd had to load on demand, and
 * reports back through the shared fields of its ProgressAdController.
 */
package app.ads;

import android.app.Dialog;
import android.os.Handler;

import java.util.Objects;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdListener extends FullScreenContentCallback {
    public final ProgressAdController adController;

    public FullScreenAdListener(ProgressAdController adController) {
        this.adController = adController;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismisses the progress dialog only if it is still showing and the activity is not
        // finishing, then tells the caller the ad flow is over.
        Dialog dialog = this.adController.progressDialog;
        if (dialog != null && dialog.isShowing() && !this.adController.context.isFinishing()) {
            Dialog dialogToDismiss = this.adController.progressDialog;
            Objects.requireNonNull(dialogToDismiss);
            dialogToDismiss.dismiss();
        }
        AdCompletionCallback callback = this.adController.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Clearing the ad once it is shown sends the next showAd call down the load path.
        this.adController.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        new Handler().postDelayed(new DelayedDialogDismissRunnable(this.adController), 5000L);
    }
}
