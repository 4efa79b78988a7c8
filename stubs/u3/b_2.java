// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package u3;

/** Interstitial load callback. */
public abstract class b_2 extends b9.g_2 {
}
