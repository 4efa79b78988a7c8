// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r3;

import android.content.Context;

/** Turns request data into the parcel sent to an ad service. */
public final class u3_2 {
    public static final u3_2 a = new u3_2();

    public f2_2 a(Context context, f2_2 request) {
        return request;
    }
}
