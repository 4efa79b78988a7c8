// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r4;

import com.google.android.gms.ads.AdLoadCallback;

/** Wraps a load callback for an ad service. */
public final class ll {
    public final AdLoadCallback a;

    public ll(AdLoadCallback callback, String adUnitId) {
        this.a = callback;
    }
}
