/*
 * Base for service clients that passes the context, looper, integer and both callbacks on to
 * e5.b_2, always supplying null as its last argument.
 */
package app.ads.config;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

public abstract class AbstractServiceClient<T extends IInterface> extends e5.b_2<T> {
    public AbstractServiceClient(Context context, Looper looper, int i, e5.b_2.a_2 callbacks, e5.b_2.b_3 failedListener) {
        super(context, looper, i, callbacks, failedListener, null);
    }
}
