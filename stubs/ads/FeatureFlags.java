// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

import android.content.Context;

/**
 * The feature flags. LOAD_APP_OPEN_IN_BACKGROUND is on, so an app-open load goes to the loader
 * runnable, which reports its failure to the callback; INIT_IN_BACKGROUND is off.
 */
public final class FeatureFlags {
    public static final FeatureFlag INIT_IN_BACKGROUND = new FeatureFlag(false);
    public static final FeatureFlag LOAD_APP_OPEN_IN_BACKGROUND = new FeatureFlag(true);

    public static void initialize(Context context) {
    }
}
