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

import k3.k_2;
import k3.l_2;

/**
 * Shows a non-cancelable progress dialog, then an interstitial. The callback fires once the ad
 * flow finishes, or 5 s after a failure.
 */
public final class ProgressAdController {
    public AdCompletionCallback callback;
    public Activity context;
    public Dialog progressDialog;
    public u3.a_2 interstitialAd = null;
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
        u3.a_2.a(context, adUnitId, new k3.e(new k3.e.a_2()), new u3.b_2() {
            @Override
            public final void k(Object obj) {
                u3.a_2 ad = (u3.a_2) obj;
                ProgressAdController.this.interstitialAd = ad;
            }

            @Override
            public final void j(l_2 loadError) {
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
            u3.a_2 interstitialAd = this.interstitialAd;
            Preconditions.checkNotNull(interstitialAd);
            interstitialAd.d(context);
            u3.a_2 interstitialAd2 = this.interstitialAd;
            Preconditions.checkNotNull(interstitialAd2);
            interstitialAd2.b(new k_2() {
                @Override
                public final void c() {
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
                public final void e() {
                    // Clearing the stored ad forces the next showAd to load a new one.
                    ProgressAdController.this.interstitialAd = null;
                }

                @Override
                public final void d(k3.a_2 adError) {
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
        u3.a_2.a(context2, adUnitId, new k3.e(new k3.e.a_2()), new u3.b_2() {
            @Override
            public final void k(Object obj) {
                u3.a_2 ad = (u3.a_2) obj;
                ProgressAdController.this.interstitialAd = ad;
                Dialog dialog4 = progressDialog;
                if (dialog4 != null && dialog4.isShowing() && !context.isFinishing()) {
                    Dialog dialog5 = progressDialog;
                    Preconditions.checkNotNull(dialog5);
                    dialog5.dismiss();
                }
                u3.a_2 ad2 = ProgressAdController.this.interstitialAd;
                Preconditions.checkNotNull(ad2);
                ad2.d(context);
                u3.a_2 interstitialAd2 = ProgressAdController.this.interstitialAd;
                Preconditions.checkNotNull(interstitialAd2);
                interstitialAd2.b(new FullScreenAdListener(ProgressAdController.this));
            }

            @Override
            public final void j(l_2 loadError) {
                new Handler().postDelayed(new DelayedAdResetRunnable(ProgressAdController.this), 5000L);
            }
        });
    }
}
