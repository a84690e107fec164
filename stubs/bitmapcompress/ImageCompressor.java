// Stand-in for zxy Tiny's entry class (not served): the lock compress work takes, and the bitmap
// compress options.
package bitmapcompress;

import android.graphics.Bitmap;

public class ImageCompressor {
    private static final Object LOCK = new Object();

    public static Object getLock() {
        return LOCK;
    }

    public static class Options {
        /** Wanted bitmap config; null means CompressDefaults.defaultConfig. */
        public Bitmap.Config config;
    }
}
