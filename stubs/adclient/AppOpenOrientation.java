// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adclient;

/** The orientation of an app-open ad. */
public final class AppOpenOrientation {
    public AppOpenOrientation(int orientation) {
    }
}
