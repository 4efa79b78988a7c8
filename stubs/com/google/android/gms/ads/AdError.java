// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package com.google.android.gms.ads;

/** An ad error: code, message and domain. */
public class AdError {
    private final String message;

    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
