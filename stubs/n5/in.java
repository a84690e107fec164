// Stand-in for a Google Mobile Ads SDK internal (obfuscated n5.in): the ad loader builder.
package n5;

import android.os.RemoteException;

public class in {
    // forNativeAd
    public void M1(e20 listener) throws RemoteException {
    }

    // withNativeAdOptions
    public void f1(ws options) throws RemoteException {
    }

    // build: there is no ad service, so the loader is one that never fills.
    public mp b() throws RemoteException {
        return new mp(new np());
    }
}
