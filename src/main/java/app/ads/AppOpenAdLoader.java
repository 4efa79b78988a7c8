/*
 * Loads one app-open ad when run. It builds an ad service through AppOpenServiceFactory from the
 * shared client in AdClientHolder, sets the orientation and a listener wrapping the caller's
 * callback, then sends the request data converted to a parcel. The constructor only stores its
 * inputs, and all the work happens in run. A RemoteException from the service calls is logged. An
 * IllegalStateException anywhere in run is reported through ErrorReporter instead of propagating.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adclient.AdClientHolder;
import adclient.AdRequestData;
import adclient.AdService;
import adclient.AdServiceClient;
import adclient.AppOpenAdSize;
import adclient.AppOpenOrientation;
import adclient.AppOpenServiceFactory;
import adclient.RequestParcelFactory;

import ads.AdapterCreator;
import ads.ErrorReporter;
import ads.LoadCallbackWrapper;
import ads.Logger;

public final class AppOpenAdLoader implements Runnable {
  public final Context context;
  public final AppOpenAd.AppOpenAdLoadCallback loadCallback;
  public final int orientation;
  public final AdRequest request;
  public final String adUnitId;

  public AppOpenAdLoader(Context context, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
    this.context = context;
    // The ad unit id is fixed here rather than taken from the caller. It is passed both to the
    // service factory and to the listener wrapper.
    this.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    this.request = request;
    // Orientation is always 1 and is passed to AppOpenOrientation before the load is sent.
    this.orientation = 1;
    this.loadCallback = callback;
  }

  @Override
  public void run() {
    try {
      AdRequestData requestData = request.data;
      AdapterCreator adapterCreator = new AdapterCreator();
      RequestParcelFactory parcelFactory = RequestParcelFactory.INSTANCE;
      try {
        AppOpenAdSize sizeParcel = AppOpenAdSize.create();
        AdServiceClient client = AdClientHolder.INSTANCE.client;
        // A null shared client throws NullPointerException here, which neither catch block
        // handles, so it leaves run.
        Objects.requireNonNull(client);
        AdService adService =
                (AdService) new AppOpenServiceFactory(client, context, sizeParcel, adUnitId, adapterCreator)
                        .create(context, false);

        AppOpenOrientation orientationParcel = new AppOpenOrientation(orientation);
        // When create returns null, nothing is sent and the callback is not handed on, so it is never
        // called.
        if (adService != null) {
          adService.setOrientation(orientationParcel);
          adService.setLoadListener(new LoadCallbackWrapper(loadCallback, adUnitId));
          adService.loadAd(parcelFactory.toParcel(context, requestData));
        }
      } catch (RemoteException e) {
        Logger.error("#007 Could not call remote method.", e);
      }
    } catch (IllegalStateException e) {
      ErrorReporter.forContext(context).report(e, "AppOpenAd.load");
    }
  }
}
