// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r4;

/** Creates mediation adapters; there are none. */
public final class vz {
}
