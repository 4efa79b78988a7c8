// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r3;

/** The initialisation listener handed to the settings service. */
public final class m2_2 {
    public m2_2(n2_2 manager) {
    }
}
