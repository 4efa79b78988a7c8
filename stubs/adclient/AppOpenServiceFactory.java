// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adclient;

import android.content.Context;

import ads.AdapterCreator;

/** Creates the app-open ad service; there is none here, so create returns null. */
public final class AppOpenServiceFactory {
    public AppOpenServiceFactory(AdServiceClient client, Context context, AppOpenAdSize size, String adUnitId, AdapterCreator adapterCreator) {
    }

    public Object create(Context context, boolean remote) {
        return null;
    }
}
