// Stand-in for the Google Play services BaseGmsClient (obfuscated e5.b) and its callback interfaces.
package e5;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

public abstract class b_2<T extends IInterface> {
    public b_2(Context context, Looper looper, int serviceId, a_2 callbacks, b_3 failedListener, String clientName) {
    }

    public interface a_2 {
    }

    public interface b_3 {
    }
}
