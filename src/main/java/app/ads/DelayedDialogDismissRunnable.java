package app.ads;

import android.app.Dialog;

import app.support.Preconditions;

import java.util.Objects;

/**
 * Delayed completion for an ad, preloaded or loaded inside showAd. It dismisses only a dialog that
 * is still showing, and never one whose activity is finishing.
 */
public final class DelayedDialogDismissRunnable implements Runnable {
    public final ProgressAdController adController;

    public DelayedDialogDismissRunnable(ProgressAdController adController) {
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
        // The callback runs even when the dismissal was skipped, so the caller always resumes.
        AdCompletionCallback callback = adController.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
