package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Receives the result of an ad load, either the loaded ad or a failure.
 */
public abstract class AdLoadCallback {
  public abstract void onAdLoaded(FullScreenContentCallback loadedAd);

  public abstract void onAdFailed(Activity activity);

  public abstract static class DefaultAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback {}
}
