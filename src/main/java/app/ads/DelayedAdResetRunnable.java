/*
 * Completes a showAd attempt whose ad load failed; ProgressAdController posts it with a 5000 ms
 * delay. It clears the stored ad, dismisses the progress dialog only while it shows and its
 * activity isn't finishing, then calls the completion callback when one is set.
 */
package app.ads;

import android.app.Dialog;

import app.support.Preconditions;

import java.util.Objects;

public final class DelayedAdResetRunnable implements Runnable {
    public final ProgressAdController adController;

    public DelayedAdResetRunnable(ProgressAdController adController) {
        this.adController = adController;
    }

    @Override
    public final void run() {
        Preconditions.checkNotNullParameter(adController, "this$0");
        adController.interstitialAd = null;
        Dialog dialog = adController.progressDialog;
        if (dialog != null && dialog.isShowing() && !adController.context.isFinishing()) {
            Dialog dialogToDismiss = adController.progressDialog;
            Objects.requireNonNull(dialogToDismiss);
            dialogToDismiss.dismiss();
        }
        AdCompletionCallback callback = adController.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
