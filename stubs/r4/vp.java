// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r4;

/** A feature flag with its value. */
public final class vp {
    public final Boolean a;

    public vp(boolean value) {
        this.a = value;
    }
}
