// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package com.google.android.gms.ads;

import r3.f2_2;

/** An ad request, built from an empty builder. */
public final class AdRequest {
    public final f2_2 a;

    public AdRequest(Builder builder) {
        this.a = new f2_2();
    }

    public static final class Builder {
    }
}
