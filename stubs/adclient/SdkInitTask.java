// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adclient;

import android.content.Context;

/** Initialises the SDK on a background executor. */
public final class SdkInitTask implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;

    public SdkInitTask(MobileAdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.completeInitialization(context);
    }
}
