// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package overlay;

import android.content.Intent;

/** How an ad's link is opened: preferActivity launches from the ad's activity; extra is the intent. */
public final class LaunchInfo {
    public boolean preferActivity;
    public Intent extra;
}
