package app.ads;

import android.app.Activity;

import b9.g_2;

import k3.k_2;

/**
 * Receives the result of an ad load, either the loaded ad or a failure.
 */
public abstract class AdLoadCallback {
  public abstract void onAdLoaded(k_2 loadedAd);

  public abstract void onAdFailed(Activity activity);

  public abstract static class DefaultAdLoadCallback extends g_2 {}
}
