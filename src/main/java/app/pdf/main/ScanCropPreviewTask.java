/*
 * Prepares the crop screen once the photo is loaded: it scales the photo to fit the holder, shows
 * it, and places the four corner handles from detection or, in edit mode, from defaults. The
 * polygon view is then sized to the shown image plus padding on every side and centered over it.
 * CropAndSaveTask later scales these on-screen corners back to the full bitmap.
 */
package app.pdf.main;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.Toast;
import android.widget.FrameLayout;

import com.talvetia.pdfreader.ScannerCropActivity;
import com.pdf.viewer.pdfreader.R;

import me.drakeet.support.toast.ToastCompat;

import java.util.Map;

public class ScanCropPreviewTask implements Runnable {
    public final ScannerCropActivity activity;

    public ScanCropPreviewTask(ScannerCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = activity.bitmap;
        if (bitmap == null) {
            ToastCompat.makeText(activity, R.string.an_error_occur, Toast.LENGTH_SHORT).show();
            return;
        }
        // The holder must already be laid out, since its width and height bound the scaled image.
        Bitmap scaledBitmap = activity.fitBitmap(bitmap, activity.holderLayout.getWidth(), this.activity.holderLayout.getHeight());
        this.activity.imageMagnifier.setImageBitmap(scaledBitmap);
        this.activity.imageMagnifier.destroyDrawingCache();
        try {
            Map<Integer, PointF> corners;
            if (!activity.editMode) {
                // Detection runs on the scaled bitmap, so the corners come out in the coordinates
                // of the shown image, matching the polygon view.
                corners = ScannerCropActivity.detectCorners(activity, scaledBitmap);
            } else {
                corners = activity.defaultCorners(scaledBitmap);
            }
            this.activity.polygonView.setPoints(corners);
            this.activity.polygonView.setVisibility(View.VISIBLE);
            int padding = (int) this.activity.getResources().getDimension(R.dimen.scanPadding);
            // Padding is added on both sides of each axis; e.g. a 600 by 800 image with 16 px
            // padding gives a 632 by 832 view.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaledBitmap.getWidth() + (padding * 2), scaledBitmap.getHeight() + (padding * 2));
            layoutParams.gravity = android.view.Gravity.CENTER;
            this.activity.polygonView.setLayoutParams(layoutParams);
            this.activity.polygonView.setPointColor(this.activity.getResources().getColor(R.color.blue));
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the scaled image stays shown, but the handles may not be placed or sized.
            ToastCompat.makeText(activity, R.string.an_error_occur, Toast.LENGTH_SHORT).show();
        }
    }
}
