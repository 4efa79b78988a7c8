// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r3;

/** The data of an ad request. */
public final class f2_2 {
}
