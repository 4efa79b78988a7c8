// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package u3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import k3.e;
import k3.k_2;
import k3.l_2;

/** An interstitial ad. A load never finds one: it reports "No fill." on the main thread. */
public abstract class a_2 {
    public static void a(Context context, String adUnitId, e request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.j(new l_2(3, "No fill.", "com.google.android.gms.ads")));
    }

    public abstract void b(k_2 callback);

    public abstract void d(Activity activity);
}
