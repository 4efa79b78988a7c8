/*
 * Shows an interstitial ad behind a progress dialog and reports when the ad flow ends. The
 * constructor starts loading an ad so one may be ready, and showAd then either shows that ad at
 * once or loads one while the dialog waits. Listeners and delayed runnables share the public
 * callback, progressDialog and interstitialAd fields. They dismiss the dialog, clear the ad once
 * it is shown, and call the callback on dismissal, or after a 5000 ms delay when showing or
 * loading fails.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import app.support.Preconditions;

import java.util.Objects;

import com.obtero.gogallery.App;
import com.obtero.gogallery.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ProgressAdController {
    public AdCompletionCallback callback;
    public Activity context;
    public Dialog progressDialog;
    /**
     * Null until a load succeeds, and null again after the ad is shown or a load fails; showAd
     * uses a non-null value to choose the show-now path.
     */
    public InterstitialAd interstitialAd = null;
    public String adUnitId = "";

    public ProgressAdController(Activity context) {
        Preconditions.checkNotNullParameter(context, "context");
        this.context = context;

        List<String> adUnitIds = new ArrayList<>();
        adUnitIds.add("YOUR_AD_UNIT_ID_1");
        adUnitIds.add("YOUR_AD_UNIT_ID_2");
        // Picks one of the two listed unit ids with equal chance, since nextInt(2) returns 0 or 1.
        // The same id is reused for the on-demand load in showAd.
        String adUnitId = adUnitIds.get(new Random().nextInt(adUnitIds.size()));

        this.adUnitId = adUnitId;

        // On a successful preload the ad is only stored, so nothing is shown until showAd is
        // called.
        InterstitialAd.load(context, adUnitId, new AdRequest(new AdRequest.Builder()), new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(Object ad) {
                ProgressAdController.this.interstitialAd = (InterstitialAd) ad;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Stored first because the ad listeners and runnables read the callback from this field later,
     * not from the argument.
     */
    public final void showAd(AdCompletionCallback callback) {
        this.callback = callback;
        // When App.showCount is nonzero, no dialog or ad is shown and the callback runs at once.
        if (App.showCount != 0) {
            callback.onComplete();
            return;
        }

        Activity context = this.context;
        Objects.requireNonNull(context);
        Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_dialog);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // FLAG_DIM_BEHIND makes setDimAmount(0.7) take effect. The transparent ColorDrawable makes
        // the background transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Not cancelable, so the user can't close the wait dialog; it closes only through the
        // dismiss paths below.
        dialog.setCancelable(false);
        window.setDimAmount(0.7f);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        this.progressDialog = dialog;

        // An ad is already preloaded, so the dialog is dismissed right away and the ad is shown
        // without waiting.
        if (this.interstitialAd != null) {
            if (dialog.isShowing() && !context.isFinishing()) {
                Dialog dialogToDismiss = this.progressDialog;
                Objects.requireNonNull(dialogToDismiss);
                dialogToDismiss.dismiss();
            }
            InterstitialAd interstitialAd = this.interstitialAd;
            Objects.requireNonNull(interstitialAd);
            interstitialAd.show(context);
            InterstitialAd shownAd = this.interstitialAd;
            Objects.requireNonNull(shownAd);
            shownAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    if (progressDialog != null && progressDialog.isShowing() && !context.isFinishing()) {
                        Dialog dialog = progressDialog;
                        Objects.requireNonNull(dialog);
                        dialog.dismiss();
                    }
                    AdCompletionCallback callback = ProgressAdController.this.callback;
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                    ProgressAdController.this.interstitialAd = null;
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    // On a failed show, completion still happens after 5000 ms through
                    // DelayedDialogDismissRunnable, which leaves interstitialAd as it is.
                    new Handler().postDelayed(new DelayedDialogDismissRunnable(ProgressAdController.this), 5000L);
                }
            });
            return;
        }

        // No ad is ready, so one is loaded now with the same unit id while the dialog stays up;
        // the load callback dismisses the dialog and shows the ad.
        InterstitialAd.load(context, this.adUnitId, new AdRequest(new AdRequest.Builder()), new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(Object ad) {
                ProgressAdController.this.interstitialAd = (InterstitialAd) ad;
                Dialog dialog = progressDialog;
                if (dialog != null && dialog.isShowing() && !context.isFinishing()) {
                    Dialog dialogToDismiss = progressDialog;
                    Objects.requireNonNull(dialogToDismiss);
                    dialogToDismiss.dismiss();
                }
                InterstitialAd adToShow = ProgressAdController.this.interstitialAd;
                Objects.requireNonNull(adToShow);
                adToShow.show(context);
                InterstitialAd shownAd = ProgressAdController.this.interstitialAd;
                Objects.requireNonNull(shownAd);
                shownAd.setFullScreenContentCallback(new FullScreenAdListener(ProgressAdController.this));
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadError) {
                // On a failed load the dialog stays up for 5000 ms before DelayedAdResetRunnable
                // closes it and completes. The Handler runs it on the looper of the thread running
                // this callback.
                new Handler().postDelayed(new DelayedAdResetRunnable(ProgressAdController.this), 5000L);
            }
        });
    }
}
