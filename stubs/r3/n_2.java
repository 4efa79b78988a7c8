// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r3;

/** Holds the ad service client. */
public final class n_2 {
    public static final n_2 f = new n_2();
    public final l_2 b = new l_2();
}
