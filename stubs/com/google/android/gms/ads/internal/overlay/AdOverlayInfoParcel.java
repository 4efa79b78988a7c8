// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import adclient.AdClickListener;
import ads.AdEventListener;
import overlay.LaunchInfo;

/** What an ad overlay opens with: its type t, listeners, host and link. */
public class AdOverlayInfoParcel implements Parcelable {
    public int t;
    public Object l;
    public AdClickListener k;
    public AdEventListener H;
    public Host m;
    public LaunchInfo j;
    public Object r;
    public Options v;

    /** The ad's host, which may have an activity. */
    public interface Host {
        Activity m();
    }

    public static final class Options {
        /** Whether the overlay uses the client jar. */
        public boolean m;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(t);
    }
}
