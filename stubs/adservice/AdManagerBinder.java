// Stand-in for the Google Mobile Ads SDK's internal remote ad manager interface.
package adservice;

import android.os.RemoteException;

public interface AdManagerBinder {
    void destroy() throws RemoteException;
}
