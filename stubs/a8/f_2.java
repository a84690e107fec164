// Stand-in for the Firebase Crashlytics logger (obfuscated a8.f_2): the shared instance and its debug and warning calls.
package a8;

import android.util.Log;

public class f_2 {
    public static final f_2 a = new f_2();

    public void s(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void w(String message) {
        Log.w("FirebaseCrashlytics", message);
    }
}
