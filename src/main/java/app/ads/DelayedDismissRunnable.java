package app.ads;

import android.app.Dialog;

import app.support.Preconditions;

/**
 * Delayed completion for an ad loaded inside showAd. It dismisses the dialog only if still showing
 * and the activity isn't finishing.
 */
public final class DelayedDismissRunnable implements Runnable {
    public final ProgressAdController controller;

    public DelayedDismissRunnable(ProgressAdController progressAdController) {
        this.controller = progressAdController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProgressAdController controller = this.controller;
        Preconditions.checkNotNullParameter(controller, "this$0");
        Dialog dialog = controller.progressDialog;
        if (dialog != null && dialog.isShowing() && !controller.context.isFinishing()) {
            Dialog dialog2 = controller.progressDialog;
            Preconditions.checkNotNull(dialog2);
            dialog2.dismiss();
        }
        // The callback runs even if the dismissal was skipped.
        AdCompletionCallback callback = controller.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
