// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r3;

import android.content.Context;

import r4.vz;

/** Creates the app-open ad service; there is none here, so d returns null. */
public final class f_2 {
    public f_2(l_2 client, Context context, v3_2 size, String adUnitId, vz adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return null;
    }
}
