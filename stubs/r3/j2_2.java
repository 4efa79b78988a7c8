// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r3;

import android.content.Context;

/** Initialises the SDK on a background thread. */
public final class j2_2 implements Runnable {
    public final n2_2 manager;
    public final Context context;

    public j2_2(n2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.d(context);
    }
}
