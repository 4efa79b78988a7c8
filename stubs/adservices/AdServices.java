// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adservices;

import adutil.ActivityStarter;
import overlay.Launcher;

/** The SDK's shared services. */
public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();
    public final Launcher launcher = new Launcher();
    public final ActivityStarter activityStarter = new ActivityStarter();
}
