// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r3;

import android.os.RemoteException;

import r4.ll;

/** An ad service (remote interface). */
public interface i0_2 {
    void R2(b4_2 orientation) throws RemoteException;

    void b2(ll listener) throws RemoteException;

    void S2(f2_2 request) throws RemoteException;
}
