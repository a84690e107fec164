// Stand-in for the Google Play services Preconditions (obfuscated e5.m).
package e5;

import android.os.Looper;

public class m_2 {
    // checkMainThread
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    // checkNotNull
    public static Object i(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
