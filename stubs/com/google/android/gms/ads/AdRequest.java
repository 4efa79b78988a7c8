// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package com.google.android.gms.ads;

import adclient.AdRequestData;

/** An ad request, built from an empty builder. */
public final class AdRequest {
    public final AdRequestData data;

    public AdRequest(Builder builder) {
        this.data = new AdRequestData();
    }

    public static final class Builder {
    }
}
