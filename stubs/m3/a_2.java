// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package m3;

import android.app.Activity;

import k3.k_2;

/** An app-open ad. No instance is ever loaded. */
public abstract class a_2 {
    public abstract void a(k_2 callback);

    public abstract void b(Activity activity);

    public abstract static class a_3 extends b9.g_2 {
    }
}
