// Stand-in for the Google Mobile Ads SDK's internal main-thread handler holder.
package adservice;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
