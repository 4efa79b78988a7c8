// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r3;

import android.content.Context;

import adsinit.AdsInitListener;

import java.util.ArrayList;
import java.util.List;

import r4.vz;

/** The SDK's settings manager: initialisation completes at once and tells the queued listeners. */
public final class n2_2 {
    private static final n2_2 instance = new n2_2();

    public final Object a = new Object();
    public final List<AdsInitListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final Service f = new Service();
    public final Object g = new Object();

    public static n2_2 b() {
        return instance;
    }

    public void a() {
    }

    public void d(Context context) {
        synchronized (a) {
            c = false;
            d = true;
            for (AdsInitListener listener : b) {
                listener.a();
            }
            b.clear();
        }
    }

    public void e(Context context) {
    }

    /** The settings service. */
    public static final class Service {
        public void N0(m2_2 listener) {
        }

        public void Q0(vz adapterCreator) {
        }
    }
}
