// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adsinit;

/** The app's listener for SDK initialisation; it does nothing when initialisation completes. */
public final class AdsInitListener {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    public void onInitializationComplete() {
    }
}
