// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import adclient.AdClickListener;
import ads.AdEventListener;
import overlay.LaunchInfo;

/** What an ad overlay opens with: its type, listeners, host and link. */
public class AdOverlayInfoParcel implements Parcelable {
    public int type;
    public Object l;
    public AdClickListener clickListener;
    public AdEventListener eventListener;
    public Host host;
    public LaunchInfo launchInfo;
    public Object launchListener;
    public Options options;

    /** The ad's host, which may have an activity. */
    public interface Host {
        Activity getActivity();
    }

    public static final class Options {
        /** Whether the overlay uses the client jar. */
        public boolean useClientJar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
    }
}
