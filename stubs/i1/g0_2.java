// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package i1;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Pc;
import com.google.android.gms.internal.ads.so;

/** Mobile Ads settings manager. */
public interface g0_2 {

    void D0(so listener) throws RemoteException;

    void A0(Pc adapterCreator) throws RemoteException;
}
