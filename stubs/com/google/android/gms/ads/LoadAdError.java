// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package com.google.android.gms.ads;

/** A load error. */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
