// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Interstitial load callback. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
}
