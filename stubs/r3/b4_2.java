// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r3;

/** The orientation of an app-open ad. */
public final class b4_2 {
    public b4_2(int orientation) {
    }
}
