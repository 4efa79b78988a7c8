// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r4;

import b9.g_2;

/** Wraps a load callback for an ad service. */
public final class ll {
    public final g_2 a;

    public ll(g_2 callback, String adUnitId) {
        this.a = callback;
    }
}
