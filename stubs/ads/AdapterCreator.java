// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

/** Creates mediation adapters; there are none. */
public final class AdapterCreator {
}
