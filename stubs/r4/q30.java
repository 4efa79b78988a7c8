// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r4;

import android.content.Context;
import android.util.Log;

/** Reports an SDK error; the stand-in logs it. */
public final class q30 {
    public static q30 c(Context context) {
        return new q30();
    }

    public void a(Throwable error, String where) {
        Log.e("Ads", where, error);
    }
}
