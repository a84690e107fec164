// Stand-in for an obfuscated Google Mobile Ads SDK native ad (n5.xu) with its remote ad and video controller.
package n5;

import android.os.RemoteException;

import java.util.List;

public abstract class xu extends k4.g {
    public Remote a;
    public List<Object> b;
    public Object c;
    public Video d;

    public interface Remote {
        double b() throws RemoteException;

        Object f() throws RemoteException;

        String j() throws RemoteException;

        String k() throws RemoteException;

        // fully qualified: k4.g.a_2 would shadow an import
        l5.a_2 l() throws RemoteException;

        String m() throws RemoteException;

        String p() throws RemoteException;

        String s() throws RemoteException;

        String t() throws RemoteException;
    }

    public static class Video {
        public void a(Object remoteController) {
        }
    }
}
