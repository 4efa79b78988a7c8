// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adclient;

/** Holds the ad service client. */
public final class AdClientHolder {
    public static final AdClientHolder INSTANCE = new AdClientHolder();
    public final AdServiceClient client = new AdServiceClient();
}
