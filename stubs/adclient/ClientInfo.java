// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adclient;

/** What the SDK tells a server about the app; with no ad service there is none. */
public final class ClientInfo {
}
