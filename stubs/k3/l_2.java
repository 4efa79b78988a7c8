// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package k3;

/** A load error. */
public final class l_2 extends a_2 {
    public l_2(int code, String message, String domain) {
        super(code, message, domain);
    }
}
