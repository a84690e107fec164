// Stand-in for appcompat's ResourceManagerInternal (R8-renamed androidx.appcompat.widget.q0).
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class q0_2 {
    private static final q0_2 INSTANCE = new q0_2();

    public static q0_2 d() {
        return INSTANCE;
    }

    public Drawable f(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
