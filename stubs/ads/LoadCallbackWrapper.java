// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

import com.google.android.gms.ads.AdLoadCallback;

/** Wraps a load callback for an ad service. */
public final class LoadCallbackWrapper {
    public final AdLoadCallback callback;

    public LoadCallbackWrapper(AdLoadCallback callback, String adUnitId) {
        this.callback = callback;
    }
}
