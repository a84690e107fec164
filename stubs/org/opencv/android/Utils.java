// Stand-in for OpenCV's Android Utils (the openpnp jar has no org.opencv.android): copies a Mat's
// pixels into a Bitmap.
package org.opencv.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    /**
     * Copies a CV_8UC1 (gray), CV_8UC3 (RGB) or CV_8UC4 (RGBA) Mat into a bitmap of the same
     * size, like OpenCV's Android Utils.
     */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int rows = mat.rows();
        int cols = mat.cols();
        int type = mat.type();
        // A wrong type or size throws IllegalArgumentException here; OpenCV's Utils throws
        // CvException from its native check.
        if (type != CvType.CV_8UC1 && type != CvType.CV_8UC3 && type != CvType.CV_8UC4) {
            throw new IllegalArgumentException("Mat type must be CV_8UC1, CV_8UC3 or CV_8UC4, not " + CvType.typeToString(type));
        }
        if (bitmap.getWidth() != cols || bitmap.getHeight() != rows) {
            throw new IllegalArgumentException("Bitmap and Mat sizes differ");
        }
        int ch = mat.channels();
        byte[] data = new byte[rows * cols * ch];
        mat.get(0, 0, data);
        int[] pixels = new int[rows * cols];
        for (int i = 0, k = 0; i < pixels.length; i++, k += ch) {
            int r = data[k] & 0xff;
            if (ch == 1) {
                pixels[i] = Color.rgb(r, r, r);
            } else {
                int a = ch == 4 ? data[k + 3] & 0xff : 255;
                pixels[i] = Color.argb(a, r, data[k + 1] & 0xff, data[k + 2] & 0xff);
            }
        }
        bitmap.setPixels(pixels, 0, cols, 0, 0, cols, rows);
    }
}
