// Stand-in for an obfuscated Google Mobile Ads SDK mediation listener interface (n5.zz).
package n5;

import android.os.RemoteException;

public interface zz {
    void d() throws RemoteException;
}
