/*
 * Two stateless helpers that the scanner uses on bitmaps. fixOrientation reads a photo's EXIF
 * orientation and redraws the bitmap through a Matrix, giving a new upright bitmap. toMat repacks
 * a bitmap's ARGB pixel ints into a 4-channel OpenCV Mat with the bytes in RGBA order.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

import java.io.IOException;

/**
 * Bitmap helpers for the scanner.
 */
public class BitmapUtils {

    /**
     * Turns a photo upright as its EXIF orientation says (rotation and mirroring). A null bitmap, an
     * upright photo or an unreadable file gives the bitmap back as it is.
     */
    public static Bitmap fixOrientation(String path, Bitmap bitmap) {
        if (bitmap == null || path == null) {
            return bitmap;
        }
        // A file with no orientation tag reads as ORIENTATION_NORMAL, which reaches the default
        // branch and returns the input unchanged.
        int orientation;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Android's y axis points down, so a positive angle turns clockwise. The two transposed
        // cases rotate first and then mirror horizontally.
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        // Filtering smooths the resampled pixels. For the 90 and 270 cases width and height swap,
        // so 4000x3000 becomes 3000x4000. The input bitmap is left as it was.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Copies the pixels into a CV_8UC4 Mat in RGBA order, the layout Utils.matToBitmap reads back.
    public static Mat toMat(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals the width, so row r starts at index r * width with no gaps.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[pixels.length * 4];
        // Each ARGB int becomes four bytes R, G, B, A. The casts keep only the low 8 bits, so
        // 0xFF336699 gives 0x33, 0x66, 0x99, 0xFF.
        for (int i = 0, k = 0; i < pixels.length; i++, k += 4) {
            int c = pixels[i];
            data[k] = (byte) (c >> 16);
            data[k + 1] = (byte) (c >> 8);
            data[k + 2] = (byte) c;
            data[k + 3] = (byte) (c >>> 24);
        }
        // The Mat has height rows and width columns, and the put from (0, 0) fills it row by row.
        Mat mat = new Mat(height, width, CvType.CV_8UC4);
        mat.put(0, 0, data);
        return mat;
    }
}
