// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adclient;

/** The size of an app-open ad. */
public final class AppOpenAdSize {
    public static AppOpenAdSize create() {
        return new AppOpenAdSize();
    }
}
