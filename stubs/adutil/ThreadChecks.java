// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adutil;

/** Thread checks; the stand-in checks nothing. */
public final class ThreadChecks {
    public static void checkMainThread(String message) {
    }
}
