// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adclient;

import android.content.Context;

/** Turns request data into the parcel sent to an ad service. */
public final class RequestParcelFactory {
    public static final RequestParcelFactory INSTANCE = new RequestParcelFactory();

    public AdRequestData toParcel(Context context, AdRequestData request) {
        return request;
    }
}
