// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package j4;

/** Thread checks; the stand-in checks nothing. */
public final class m_2 {
    public static void c(String message) {
    }
}
