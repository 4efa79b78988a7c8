// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r3;

/** The size of an app-open ad. */
public final class v3_2 {
    public static v3_2 c() {
        return new v3_2();
    }
}
