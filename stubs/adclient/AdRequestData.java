// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adclient;

/** The data of an ad request. */
public final class AdRequestData {
}
