// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r4;

import android.content.Context;

/**
 * The feature flags. I7 is on, so an app-open load goes to the loader runnable, which reports its
 * failure to the callback; H7 is off.
 */
public final class fq {
    public static final vp H7 = new vp(false);
    public static final vp I7 = new vp(true);

    public static void c(Context context) {
    }
}
