// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package k3;

import r3.f2_2;

/** An ad request, built from an empty builder. */
public final class e {
    public final f2_2 a;

    public e(a_2 builder) {
        this.a = new f2_2();
    }

    public static final class a_2 {
    }
}
