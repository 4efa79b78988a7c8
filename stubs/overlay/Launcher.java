// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package overlay;

import android.content.Context;
import android.content.Intent;

/** Opens an ad's link; there is no ad, so nothing opens. */
public final class Launcher {
    public static boolean launch(Context context, LaunchInfo info, Object listener, Intent intent) {
        return false;
    }
}
