package app.ads;

import android.app.Dialog;

import app.support.Preconditions;

import java.util.Objects;

/**
 * Delayed completion for an ad loaded inside showAd. It dismisses the dialog only if still showing
 * and the activity isn't finishing.
 */
public final class DelayedDismissRunnable implements Runnable {
    public final ProgressAdController adController;

    public DelayedDismissRunnable(ProgressAdController adController) {
        this.adController = adController;
    }

    @Override
    public final void run() {
        Preconditions.checkNotNullParameter(adController, "this$0");
        Dialog dialog = adController.progressDialog;
        if (dialog != null && dialog.isShowing() && !adController.context.isFinishing()) {
            Dialog dialogToDismiss = adController.progressDialog;
            Objects.requireNonNull(dialogToDismiss);
            dialogToDismiss.dismiss();
        }
        // The callback runs even if the dismissal was skipped.
        AdCompletionCallback callback = adController.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
