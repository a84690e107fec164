// Stand-in for zxy Tiny's compress defaults: the default bitmap config and the target size (the
// screen size in pixels).
package bitmaputil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Pair;

public class CompressDefaults {
    public static Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;

    /** (width, height) of the screen in pixels. */
    public static Pair<Integer, Integer> getTargetSize() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return new Pair<>(dm.widthPixels, dm.heightPixels);
    }
}
