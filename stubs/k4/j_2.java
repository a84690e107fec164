// Stand-in for an obfuscated Google Mobile Ads SDK internal (k4.j): the views registered for native ads.
package k4;

import android.view.View;

import java.util.WeakHashMap;

public class j_2 {
    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();
}
