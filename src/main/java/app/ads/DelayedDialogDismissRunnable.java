package app.ads;

import android.app.Dialog;

import app.support.Preconditions;

/**
 * Delayed completion for a preloaded ad. It dismisses only a dialog that is still showing, and
 * never one whose activity is finishing.
 */
public final class DelayedDialogDismissRunnable implements Runnable {
    public final ProgressAdController controller;

    public DelayedDialogDismissRunnable(ProgressAdController progressAdController) {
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
        // The callback runs even when the dismissal was skipped, so the caller always resumes.
        AdCompletionCallback callback = controller.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
