// Stand-in for zxy Tiny's bitmap scaling: shrinks a bitmap so its longer side is at most maxSide.
package bitmaputil;

import android.graphics.Bitmap;

public class BitmapScaler {
    /**
     * Returns the bitmap scaled down (aspect kept) so neither side exceeds maxSide, or the bitmap
     * itself when it already fits. recycle frees the source once a scaled copy was made.
     */
    public static Bitmap scale(Bitmap bitmap, int maxSide, boolean recycle) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (maxSide <= 0 || Math.max(w, h) <= maxSide) {
            return bitmap;
        }
        float scale = (float) maxSide / Math.max(w, h);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        if (recycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
