// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package m3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import k3.e;
import k3.l_2;

/** Loads an app-open ad: there is no ad service, so it reports "No fill." on the main thread. */
public final class b_2 implements Runnable {
    public final a_2.a_3 callback;

    public b_2(Context context, e request, a_2.a_3 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> callback.j(new l_2(3, "No fill.", "com.google.android.gms.ads")));
    }
}
