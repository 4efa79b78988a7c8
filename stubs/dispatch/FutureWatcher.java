// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package dispatch;

import ads.AdFuture;
import ads.Logger;

public final class FutureWatcher {
    /** Logs a call that failed, under its name. */
    public static void watch(AdFuture future, String name) {
        if (!future.succeeded) {
            Logger.info(name + " failed.");
        }
    }
}
