package app.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import r3.b4_2;
import r3.f2_2;
import r3.f_2;
import r3.i0_2;
import r3.l_2;
import r3.n_2;
import r3.u3_2;
import r3.v3_2;

import r4.k80;
import r4.ll;
import r4.q30;
import r4.vz;

/**
 * Runs one ad load. Each call to run sends a new request built from the fields fixed at
 * construction.
 */
public final class AppOpenAdLoader implements Runnable {
  public final Context context;
  public final AppOpenAd.AppOpenAdLoadCallback loadCallback;
  public final int orientation;
  public final AdRequest request;
  public final String adUnitId;

  public AppOpenAdLoader(Context context, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
    this.context = context;
    this.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    this.request = request;
    // Orientation is always 1 and is passed to b4_2 before the load is sent.
    this.orientation = 1;
    this.loadCallback = callback;
  }

  @Override
  public void run() {
    Context context = this.context;
    String adUnitId = this.adUnitId;
    AdRequest request = this.request;
    int orientation = this.orientation;
    AppOpenAd.AppOpenAdLoadCallback callback = this.loadCallback;
    try {
      f2_2 request1 = request.a;
      vz adMetadata = new vz();
      u3_2 adInfoFactory = u3_2.a;
      try {
        v3_2 adConfigProvider = v3_2.c();
        l_2 adServiceFactory = n_2.f.b;
        Objects.requireNonNull(adServiceFactory);
        i0_2 adService =
                (i0_2) new f_2(adServiceFactory, context, adConfigProvider, adUnitId, adMetadata)
                        .d(context, false);

        b4_2 adOptions = new b4_2(orientation);
        // When d returns null, nothing is sent and the callback is not handed on, so it is never
        // called.
        if (adService != null) {
          adService.R2(adOptions);
          adService.b2(new ll(callback, adUnitId));
          adService.S2(adInfoFactory.a(context, request1));
        }
      } catch (RemoteException e) {
        k80.i("#007 Could not call remote method.", e);
      }
    } catch (IllegalStateException e) {
      q30.c(context).a(e, "AppOpenAd.load");
    }
  }
}
