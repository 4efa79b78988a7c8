// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package com.google.android.gms.ads;

/** Ad load callback: onAdFailedToLoad on failure, onAdLoaded with the loaded ad. */
public abstract class AdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    public abstract void onAdLoaded(Object ad);
}
