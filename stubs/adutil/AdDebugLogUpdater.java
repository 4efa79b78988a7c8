// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adutil;

import android.content.Context;

import ads.AdFuture;

/** Asks the ad service to turn debug logging on; with no ad service the call fails at once. */
public final class AdDebugLogUpdater {
    public final Context context;

    public AdDebugLogUpdater(Context context) {
        this.context = context;
    }

    public AdFuture updateEnablement() {
        return new AdFuture(false);
    }
}
