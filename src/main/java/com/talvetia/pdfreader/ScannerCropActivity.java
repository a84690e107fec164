/*
 * Crops a photo to a document page. onCreate decodes the image at "file_path", fixes its
 * orientation, and posts a preview task to the holder so it runs after layout. The grayscale
 * button swaps the bitmap for a gray copy and posts that preview again. The crop menu item shows a
 * progress dialog and starts a save task on a background thread; hideProgress closes the dialog.
 * detectCorners turns the detector's line segments into four corner points keyed 0 to 3, and falls
 * back to defaultCorners' full-bitmap corners when no quad is found.
 */
package com.talvetia.pdfreader;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

import app.pdf.main.ActionClickListener;
import app.pdf.main.CropAndSaveTask;
import app.pdf.main.MainActivity2;
import app.pdf.main.ScanCropPreviewTask;
import app.scanner.DiffComparatorAlt;
import app.scanner.DocumentDetector;
import app.scanner.LineSegment;
import app.scanner.MidXComparator;
import app.scanner.MidYComparator;
import app.scanner.PolygonView;
import app.scanner.SumComparatorAlt;

import com.pdf.viewer.pdfreader.R;

import imaging.BitmapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Crops one photo to a document: shows it with the corners the detector finds, lets them be moved,
 * and returns the perspective-corrected page in "cropped_path". Started with "file_path" (request
 * 1234), or with "edit_mode" to crop a page again in place (request 1235).
 */
public class ScannerCropActivity extends MainActivity2 {
    public PolygonView polygonView;
    /**
     * The image being cropped; refreshImage replaces it with a gray copy, so the preview and the
     * crop that follow use the gray pixels.
     */
    public Bitmap bitmap;
    public ImageView imageMagnifier;
    public DocumentDetector pointDetector;
    public boolean editMode;
    public String filePath;
    public View holderLayout;
    /**
     * Nothing shown here sets it back to false.
     */
    public boolean grayscaleEnabled;
    /**
     * Stays null until the first crop tap; hideProgress checks for that.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_crop);
        setSupportActionBar(findViewById(R.id.my_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        holderLayout = findViewById(R.id.layout_holder);
        imageMagnifier = findViewById(R.id.image_magnifier);
        polygonView = findViewById(R.id.polygon_view);
        filePath = getIntent().getStringExtra("file_path");
        editMode = getIntent().getBooleanExtra("edit_mode", false);
        pointDetector = new DocumentDetector();
        // BitmapFactory.decodeFile returns null when the file can't be decoded.
        bitmap = BitmapUtils.fixOrientation(filePath, BitmapFactory.decodeFile(filePath));

        findViewById(R.id.button_reset).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.button_grayscale).setOnClickListener(v -> {
            // Set before refreshImage, which only converts when this is true.
            grayscaleEnabled = true;
            refreshImage();
        });
        // The preview needs the holder's size, so it runs once the layout is done.
        holderLayout.post(new ScanCropPreviewTask(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scanner_crop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_crop) {
            // Each crop tap builds a new dialog, and the field keeps only the newest one for
            // hideProgress to dismiss.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.processing));
            progressDialog.show();
            // A plain thread keeps the crop work off the UI thread while the dialog is showing.
            new Thread(new CropAndSaveTask(this)).start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    // Shows bitmap again, turned gray first when grayscaleEnabled, with its corners placed anew.
    public void refreshImage() {
        // With a null bitmap, the conversion is skipped but the preview is still posted.
        if (grayscaleEnabled && bitmap != null) {
            Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns each pixel into a gray of its own luminance; drawing through this
            // filter onto a same-size ARGB_8888 bitmap gives the gray copy.
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
            bitmap = gray;
        }
        holderLayout.post(new ScanCropPreviewTask(this));
    }

    /**
     * Scales the bitmap to fit the holder less scanPadding on each side, keeping its aspect, so the
     * polygon view (the image plus that padding) fits in the holder.
     */
    public Bitmap fitBitmap(Bitmap source, int width, int height) {
        int padding = (int) getResources().getDimension(R.dimen.scanPadding);
        // Example: a 1080x1600 holder with 16 px padding leaves 1048x1568; a 3000x4000 source gets
        // min(0.3493, 0.392) = 0.3493 and becomes 1048x1397.
        float scale = Math.min((float) (width - 2 * padding) / source.getWidth(),
                (float) (height - 2 * padding) / source.getHeight());
        // Math.max(1, ...) keeps each side at least 1 px, because createScaledBitmap rejects zero
        // sizes, for example when the holder is smaller than the padding.
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
    }

    /**
     * The document's corners in bmp: of the quads the detector's horizontal and vertical lines
     * make, the largest valid one, trying stronger blur while none is found; the whole bitmap
     * when none is.
     */
    public static Map<Integer, PointF> detectCorners(ScannerCropActivity activity, Bitmap bmp) {
        DocumentDetector detector = activity.pointDetector;
        // Converted once and reused for every blur size.
        Mat src = BitmapUtils.toMat(bmp);
        // Tries blur sizes 3, 5, 7 and 9 in turn and returns at the first size that yields a valid
        // quad.
        for (int blur = 3; blur <= 9; blur += 2) {
            List<LineSegment> segments = detector.detectSegments(src, blur, "");
            List<LineSegment> horizontal = new ArrayList<>();
            List<LineSegment> vertical = new ArrayList<>();
            for (LineSegment segment : segments) {
                (segment.horizontal ? horizontal : vertical).add(segment);
            }
            // The loops below pair each line with every later one in this sorted order, so each
            // pair of horizontals meets each pair of verticals once; 4 horizontal and 4 vertical
            // lines give 6 × 6 = 36 candidates.
            Collections.sort(horizontal, new MidYComparator(detector));
            Collections.sort(vertical, new MidXComparator(detector));
            // detectSegments works on a copy scaled to 500 rows; bottomRight is its last pixel.
            double width = detector.bottomRight.x + 1;
            // Width times height of the detector's frame goes to isValidQuad as its area argument;
            // the int cast drops any fraction.
            double height = detector.bottomRight.y + 1;
            List<MatOfPoint2f> quads = new ArrayList<>();
            for (int top = 0; top < horizontal.size(); top++) {
                for (int bottom = top + 1; bottom < horizontal.size(); bottom++) {
                    for (int left = 0; left < vertical.size(); left++) {
                        for (int right = left + 1; right < vertical.size(); right++) {
                            // Corners run in this order: top∩left, top∩right, bottom∩right,
                            // bottom∩left.
                            MatOfPoint2f quad = new MatOfPoint2f(
                                    detector.intersect(horizontal.get(top), vertical.get(left)),
                                    detector.intersect(horizontal.get(top), vertical.get(right)),
                                    detector.intersect(horizontal.get(bottom), vertical.get(right)),
                                    detector.intersect(horizontal.get(bottom), vertical.get(left)));
                            if (detector.isValidQuad(quad, (int) (width * height), segments)) {
                                quads.add(quad);
                            }
                        }
                    }
                }
            }
            if (!quads.isEmpty()) {
                Collections.sort(quads, DocumentDetector.areaComparator);
                // Only the first quad after sorting is used. Its points are ordered by the sum and
                // diff comparators: the first and last by sum become keys 0 and 3, and the first
                // and last by diff become keys 1 and 2, matching the layout of defaultCorners.
                Point[] bySum = quads.get(0).toArray();
                Arrays.sort(bySum, new SumComparatorAlt(detector));
                Point[] byDiff = quads.get(0).toArray();
                Arrays.sort(byDiff, new DiffComparatorAlt(detector));
                // Maps the detector's frame back to bmp. Example: a 1000 px-wide bitmap over a 375
                // px-wide frame gives scaleX ≈ 2.667, so x = 150 becomes 400.
                double scaleX = bmp.getWidth() / width;
                double scaleY = bmp.getHeight() / height;
                Map<Integer, PointF> corners = new HashMap<>();
                corners.put(0, toBitmapPoint(bySum[0], scaleX, scaleY, bmp));
                corners.put(1, toBitmapPoint(byDiff[0], scaleX, scaleY, bmp));
                corners.put(2, toBitmapPoint(byDiff[3], scaleX, scaleY, bmp));
                corners.put(3, toBitmapPoint(bySum[3], scaleX, scaleY, bmp));
                return corners;
            }
        }
        // Reached only after all four blur sizes produce no valid quad.
        return activity.defaultCorners(bmp);
    }

    // A corner scaled back to bmp and kept inside it.
    private static PointF toBitmapPoint(Point p, double scaleX, double scaleY, Bitmap bmp) {
        // Clamps into [0, width] and [0, height], both ends included as in defaultCorners; for
        // example x = -3 becomes 0.
        float x = (float) Math.max(0, Math.min(bmp.getWidth(), p.x * scaleX));
        float y = (float) Math.max(0, Math.min(bmp.getHeight(), p.y * scaleY));
        return new PointF(x, y);
    }

    // The corners of the whole bitmap, keyed as detectCorners keys them.
    public Map<Integer, PointF> defaultCorners(Bitmap bmp) {
        Map<Integer, PointF> corners = new HashMap<>();
        corners.put(0, new PointF(0, 0));
        corners.put(1, new PointF(bmp.getWidth(), 0));
        corners.put(2, new PointF(0, bmp.getHeight()));
        corners.put(3, new PointF(bmp.getWidth(), bmp.getHeight()));
        return corners;
    }
}
