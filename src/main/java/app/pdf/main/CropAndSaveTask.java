/*
 * Crops the scanned photo to the four corners the user placed, writes the result as a JPEG and
 * returns its path to the caller. run() first maps the polygon's points from the on-screen image
 * into bitmap pixels and warps that quad, replacing activity.bitmap. It then switches to the UI
 * thread to hide the progress, write the file and finish the activity. The path goes back in the
 * "cropped_path" extra, or an error toast shows if writing failed.
 */
package app.pdf.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.Toast;

import com.talvetia.pdfreader.ScannerCropActivity;
import com.pdf.viewer.pdfreader.R;

import strings.StringUtils;
import me.drakeet.support.toast.ToastCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CropAndSaveTask implements Runnable {
    public final ScannerCropActivity activity;

    public CropAndSaveTask(ScannerCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            Map<Integer, PointF> points = activity.polygonView.getPoints();
            // Polygon points are in the coordinates of the displayed image, so each is scaled by
            // bitmap size over view size; e.g. a 2000 px wide bitmap shown 500 px wide gives
            // scaleX 4, turning x 100 into 400.
            float scaleX = ((float) activity.bitmap.getWidth()) / ((float) activity.imageMagnifier.getWidth());
            float scaleY = ((float) activity.bitmap.getHeight()) / ((float) activity.imageMagnifier.getHeight());
            // Keys 0 to 3 must all be present; a missing key throws NullPointerException, which
            // the catch below turns into the error toast.
            bitmap = activity.pointDetector.cropAndWarp(activity.bitmap, points.get(0).x * scaleX, points.get(0).y * scaleY, points.get(1).x * scaleX, points.get(1).y * scaleY, points.get(2).x * scaleX, points.get(2).y * scaleY, points.get(3).x * scaleX, points.get(3).y * scaleY);
        } catch (Exception e) {
            // This runs on a worker thread, so the progress is hidden and the toast shown from the
            // UI thread. The photo stays loaded and the activity open, so the user can try again.
            activity.runOnUiThread(() -> {
                activity.hideProgress();
                ToastCompat.makeText(activity, activity.getResources().getText(R.string.an_error_occur), Toast.LENGTH_LONG).show();
            });
            return;
        }
        // The cropped bitmap replaces the original, and the UI step below reads it back from the
        // activity rather than from a local.
        activity.bitmap = bitmap;
        if (this.activity.bitmap == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                CropAndSaveTask.this.activity.hideProgress();
                File cacheDir = activity.getCacheDir();
                // A new crop goes to the cache directory under a name built from "cropped_", the
                // current time to the second in the default locale, and ".jpg".
                File file = new File(cacheDir, StringUtils.concat("cropped_", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()), ".jpg"));
                // In edit mode the crop overwrites the file it was loaded from, at
                // activity.filePath, instead of creating a new one.
                if (activity.editMode) {
                    file = new File(activity.filePath);
                }
                FileOutputStream fileOutputStream = null;
                boolean written = false;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // Quality is 90 of 100; compress returns false when encoding fails, which
                    // leaves written false and takes the error path below.
                    written = activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                    throw throwable;
                }
                try {
                    fileOutputStream.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
                // A page that could not be written is reported, and the activity closes without a
                // result.
                if (!written) {
                    ToastCompat.makeText(activity, activity.getResources().getText(R.string.an_error_occur), Toast.LENGTH_LONG).show();
                    activity.finish();
                    return;
                }
                String absolutePath = file.getAbsolutePath();
                Intent intent = new Intent();
                // The caller reads the saved file's location from the "cropped_path" extra, paired
                // with RESULT_OK.
                intent.putExtra("cropped_path", absolutePath);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }
}
