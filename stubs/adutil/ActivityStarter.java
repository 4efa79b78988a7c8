// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adutil;

import android.content.Context;
import android.content.Intent;

/** Starts the SDK's ad activity; there is no ad activity, so nothing starts. */
public final class ActivityStarter {
    public static boolean start(Context context, Intent intent) {
        return false;
    }
}
