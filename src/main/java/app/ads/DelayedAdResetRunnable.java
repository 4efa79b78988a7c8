package app.ads;

import android.app.Dialog;

import app.support.Preconditions;

/**
 * Delayed completion after a load failure. It dismisses the dialog only if still showing and the
 * activity isn't finishing.
 */
public final class DelayedAdResetRunnable implements Runnable {
    public final ProgressAdController controller;

    public DelayedAdResetRunnable(ProgressAdController progressAdController) {
        this.controller = progressAdController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProgressAdController controller = this.controller;
        Preconditions.checkNotNullParameter(controller, "this$0");
        // Clearing the ad first makes the next showAd start a fresh load.
        controller.interstitialAd = null;
        Dialog dialog = controller.progressDialog;
        if (dialog != null && dialog.isShowing() && !controller.context.isFinishing()) {
            Dialog dialog2 = controller.progressDialog;
            Preconditions.checkNotNull(dialog2);
            dialog2.dismiss();
        }
        AdCompletionCallback callback = controller.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
