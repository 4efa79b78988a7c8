// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adclient;

/** The client that creates ad services. */
public final class AdServiceClient {
}
