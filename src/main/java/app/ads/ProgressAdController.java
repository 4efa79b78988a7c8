package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;

import app.support.Preconditions;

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

/**
 * Shows a non-cancelable progress dialog, then an interstitial. The callback fires once the ad
 * flow finishes, or 5 s after a failure.
 */
public final class ProgressAdController {
    public AdCompletionCallback callback;
    public Activity context;
    public Dialog progressDialog;
    public InterstitialAd interstitialAd = null;
    public String adUnitId = "";

    public ProgressAdController(Activity context) {
        Preconditions.checkNotNullParameter(context, "context");
        this.context = context;

        List<String> adUnitIds = new ArrayList<>();
        adUnitIds.add("YOUR_AD_UNIT_ID_1");
        adUnitIds.add("YOUR_AD_UNIT_ID_2");
        // One unit ID is picked at random per controller and reused for the reload in showAd.
        String adUnitId = adUnitIds.get(new Random().nextInt(adUnitIds.size()));

        this.adUnitId = adUnitId;

        // Preloads at construction. On success the ad is stored; on failure the field is cleared
        // so showAd loads again.
        InterstitialAd.load(context, adUnitId, new AdRequest(new AdRequest.Builder()), new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(Object obj) {
                InterstitialAd ad = (InterstitialAd) obj;
                ProgressAdController.this.interstitialAd = ad;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadError) {
                interstitialAd = null;
            }
        });
    }

    public final void showAd(AdCompletionCallback callback) {
        this.callback = callback;
        App.ShowCounter counter = App.showCounter;
        // Any nonzero showCount skips the dialog and ad and completes at once.
        if (App.showCount != 0) {
            callback.onComplete();
            return;
        }

        Activity context = this.context;
        Preconditions.checkNotNull(context);
        Dialog dialog = new Dialog(context);
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
        // setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.progress_dialog);
        Window window = dialog.getWindow();
        Preconditions.checkNotNull(window);
        // Flag 2 is FLAG_DIM_BEHIND, which makes setDimAmount(0.7) take effect. ColorDrawable(0)
        // makes the background transparent.
        window.addFlags(2);
        // The user can't close this dialog. Only the completion paths dismiss it.
        dialog.setCancelable(false);
        Window window2 = dialog.getWindow();
        Preconditions.checkNotNull(window2);
        window2.setDimAmount(0.7f);
        Window window3 = dialog.getWindow();
        Preconditions.checkNotNull(window3);
        window3.setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        this.progressDialog = dialog;

        // A preloaded ad is shown at once, with the dialog dismissed first.
        if (this.interstitialAd != null) {
            if (dialog.isShowing() && !context.isFinishing()) {
                Dialog dialog3 = this.progressDialog;
                Preconditions.checkNotNull(dialog3);
                dialog3.dismiss();
            }
            InterstitialAd interstitialAd = this.interstitialAd;
            Preconditions.checkNotNull(interstitialAd);
            interstitialAd.show(context);
            InterstitialAd interstitialAd2 = this.interstitialAd;
            Preconditions.checkNotNull(interstitialAd2);
            interstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    if (progressDialog != null && progressDialog.isShowing() && !context.isFinishing()) {
                        Dialog dialog = progressDialog;
                        Preconditions.checkNotNull(dialog);
                        dialog.dismiss();
                    }
                    AdCompletionCallback callback = ProgressAdController.this.callback;
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                    // Clearing the stored ad forces the next showAd to load a new one.
                    ProgressAdController.this.interstitialAd = null;
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    // The dialog was already dismissed above, so after 5 s this mainly delivers
                    // the completion callback.
                    new Handler().postDelayed(new DelayedDialogDismissRunnable(ProgressAdController.this), 5000L);
                }
            });
            return;
        }

        Activity context2 = context;
        String adUnitId = this.adUnitId;

        // No ad is ready, so it loads now while the dialog stays up. On failure, after 5 s the ad
        // is cleared, the dialog is dismissed and the flow completes.
        InterstitialAd.load(context2, adUnitId, new AdRequest(new AdRequest.Builder()), new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(Object obj) {
                InterstitialAd ad = (InterstitialAd) obj;
                ProgressAdController.this.interstitialAd = ad;
                Dialog dialog4 = progressDialog;
                if (dialog4 != null && dialog4.isShowing() && !context.isFinishing()) {
                    Dialog dialog5 = progressDialog;
                    Preconditions.checkNotNull(dialog5);
                    dialog5.dismiss();
                }
                InterstitialAd ad2 = ProgressAdController.this.interstitialAd;
                Preconditions.checkNotNull(ad2);
                ad2.show(context);
                InterstitialAd interstitialAd2 = ProgressAdController.this.interstitialAd;
                Preconditions.checkNotNull(interstitialAd2);
                interstitialAd2.setFullScreenContentCallback(new FullScreenAdListener(ProgressAdController.this));
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadError) {
                new Handler().postDelayed(new DelayedAdResetRunnable(ProgressAdController.this), 5000L);
            }
        });
    }
}
