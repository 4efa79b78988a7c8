// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r4;

import android.util.Log;

/** Logging. */
public final class k80 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void i(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
