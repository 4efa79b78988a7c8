// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

import android.content.Context;
import android.util.Log;

/** Reports an SDK error; the stand-in logs it. */
public final class ErrorReporter {
    public static ErrorReporter forContext(Context context) {
        return new ErrorReporter();
    }

    public void report(Throwable error, String where) {
        Log.e("Ads", where, error);
    }
}
