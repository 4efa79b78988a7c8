// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adclient;

import android.os.RemoteException;

import ads.LoadCallbackWrapper;

/** An ad service (remote interface). */
public interface AdService {
    void setOrientation(AppOpenOrientation orientation) throws RemoteException;

    void setLoadListener(LoadCallbackWrapper listener) throws RemoteException;

    void loadAd(AdRequestData request) throws RemoteException;
}
