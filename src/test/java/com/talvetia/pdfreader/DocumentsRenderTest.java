/*
 * Drives the Documents tab under Robolectric with native graphics, so thumbnails and image
 * compression work on real pixels. Each test writes PDFs with pdfbox into the emulated external
 * storage. It then starts the app through DocumentsTest.start and waits for background work with
 * AppTestSupport.idleUntil. Last, it checks the drawables on screen, the thumbnail files on disk
 * or the compressed copy. setUp points DocumentsTest's shared STORAGE field at this run's storage
 * folder, because that class's row, menu and path helpers build their paths from it.
 */
package com.talvetia.pdfreader;

import static com.talvetia.pdfreader.DocumentsTest.STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pdf.viewer.pdfreader.R;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppUtils;
import app.home.HomeFragment;
import app.pdf.main.MainActivity2;

/** Documents tab jobs that need real bitmaps: thumbnails and compressing images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsRenderTest {
    /**
     * MainActivity2.popupAdCount as it was before the test; tearDown writes it back because the
     * static counter outlives the test instance and the app can change it while the tests run.
     */
    private int popupAdCount;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStaticCaches();
        // STORAGE is DocumentsTest's static field, so this assignment also steers
        // DocumentsTest.report() and the other path helpers; it has to happen before any file is
        // made, since each test gets a new storage directory.
        STORAGE = Environment.getExternalStorageDirectory();
        popupAdCount = MainActivity2.popupAdCount;
    }

    @After
    public void tearDown() {
        MainActivity2.popupAdCount = popupAdCount;
    }

    @Test
    public void thumbnailsShowTheFirstPageOrTheLockPicture() throws Exception {
        File report = AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), "Report");
        File locked = AppTestSupport.makePdf(new File(STORAGE, "Locked.pdf"), "Locked");
        // The file is loaded, protected with "pw" as both owner and user password, and saved over
        // itself, so the app's thumbnail job meets an encrypted document.
        try (PDDocument document = PDDocument.load(locked)) {
            document.protect(new StandardProtectionPolicy("pw", "pw", new AccessPermission()));
            document.save(locked);
        }
        // start() grants storage, launches from the launcher and waits for the scan, so both rows
        // exist when the thumbnails are checked.
        HomeFragment home = DocumentsTest.start();
        // The thumbnail's white paper, and the lock picture (a pink placeholder PNG).
        AppTestSupport.idleUntil(() -> shows(DocumentsTest.row(home, "Report.pdf").thumbnailView, Color.WHITE)
                && shows(DocumentsTest.row(home, "Locked.pdf").thumbnailView, Color.rgb(255, 205, 210)));

        // Page 0 fitted into 400 x 400: white paper with the text's dark pixels near the top.
        Bitmap thumb = BitmapFactory.decodeFile(AppUtils.getThumbnailFile(home.hostActivity, report).getPath());
        // A default PDPage is 612 x 792 points, so the taller side is fitted to 400; the delta of
        // 1 allows rounding either way.
        assertEquals(400, thumb.getHeight(), 1);
        // Width follows the page's aspect ratio: 400 * 612 / 792 = 309.09, rounded to 309, give or
        // take one pixel.
        assertEquals(Math.round(400 * 612f / 792), thumb.getWidth(), 1);
        // The text's baseline sits at y = 700 of 792 points from the bottom, which is about (792 -
        // 700) / 792 * 400 ≈ 46 pixels from the top, so its glyphs fall inside rows 0..59 and
        // nothing dark lies from row 100 down.
        assertTrue(darkPixels(thumb, 0, 60) > 20);
        assertEquals(0, darkPixels(thumb, 100, thumb.getHeight()));
        // Only the readable document gets a thumbnail file; the locked one is shown with the lock
        // picture and leaves none on disk.
        assertTrue(!AppUtils.getThumbnailFile(home.hostActivity, locked).exists());
    }

    @Test
    public void compressWritesASmallerCopy() throws Exception {
        File scan = new File(STORAGE, "Scan.pdf");
        // Red and green ramp with x and y (0..249), and the blue channel is noise from a Random
        // seeded with 1: the lossless image stays large, a JPEG of it is far smaller, and the seed
        // keeps the sizes the same on every run.
        Bitmap photo = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 1000; y++) {
            for (int x = 0; x < 1000; x++) {
                photo.setPixel(x, y, Color.rgb(x / 4, y / 4, random.nextInt(40)));
            }
        }
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                // The 1000 x 1000 pixel image is drawn into 500 x 500 points, so the compressed
                // copy has room to scale it down.
                content.drawImage(LosslessFactory.createFromImage(document, photo), 0, 0, 500, 500);
            }
            document.save(scan);
        }
        HomeFragment home = DocumentsTest.start();
        // The more menu's Compress PDF entry opens a dialog that shows the target path, then fills
        // in the result when the work ends.
        DocumentsTest.menu(home, "Scan.pdf", "Compress PDF");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        File compressed = new File(STORAGE, "Scan_compressed.pdf");
        // The new path is the original name with _compressed before the extension, in the same
        // folder: Scan.pdf gives Scan_compressed.pdf.
        assertEquals(compressed.getPath(), ((TextView) dialog.findViewById(R.id.text_new_path)).getText().toString());
        Button button = dialog.getButton(Dialog.BUTTON_POSITIVE);
        // The positive button only reads OK once compression has finished on its background
        // thread; idleUntil polls for that, or fails after about 500 rounds.
        AppTestSupport.idleUntil(() -> button.getText().toString().equals("OK"));

        // The copy must be under a fifth of the original's size.
        assertTrue(compressed.length() * 5 < scan.length());
        assertEquals(AppUtils.formatFileSize(scan) + " ==> " + AppUtils.formatFileSize(compressed),
                ((TextView) dialog.findViewById(R.id.text_compare_size)).getText().toString());
        try (PDDocument document = PDDocument.load(compressed)) {
            // Im1 is the resource name pdfbox gave the first drawn image; the copy keeps that
            // name, holds it as JPEG (suffix jpg) and narrower than the 1000 source pixels.
            PDImageXObject image = (PDImageXObject) document.getPage(0).getResources().getXObject(COSName.getPDFName("Im1"));
            assertEquals("jpg", image.getSuffix());
            assertTrue(image.getWidth() < 1000);
        }
        // OK closes the dialog and the list is scanned again, so the new file shows up as a row.
        button.performClick();
        assertTrue(!dialog.isShowing());
        DocumentsTest.scanned(home);
        assertTrue(DocumentsTest.names(home).contains("Scan_compressed.pdf"));
    }

    // An image that no decoder reads stays as it was while the others are compressed; a save that
    // fails closes the dialog with an error.
    @Test
    public void compressKeepsAnUnreadableImageAndReportsAFailedSave() throws Exception {
        // The page carries two images: Im1 is 64 bytes labelled as a 10 x 10 RGB JPEG that no
        // decoder can read, and Im2 is a readable 200 x 200 bitmap.
        File scan = new File(STORAGE, "Scan.pdf");
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.drawImage(new PDImageXObject(document, new ByteArrayInputStream(new byte[64]),
                        COSName.DCT_DECODE, 10, 10, 8, PDDeviceRGB.INSTANCE), 0, 0, 100, 100);
                content.drawImage(LosslessFactory.createFromImage(document,
                        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)), 0, 200, 100, 100);
            }
            document.save(scan);
        }
        AppTestSupport.makePdf(new File(STORAGE, "Plain.pdf"), "Plain");
        // A directory stands where Plain_compressed.pdf would be written, so saving the compressed
        // copy of Plain.pdf fails.
        new File(STORAGE, "Plain_compressed.pdf").mkdir();
        HomeFragment home = DocumentsTest.start();
        DocumentsTest.menu(home, "Scan.pdf", "Compress PDF");
        Button button = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE);
        AppTestSupport.idleUntil(() -> button.getText().toString().equals("OK"));
        try (PDDocument document = PDDocument.load(new File(STORAGE, "Scan_compressed.pdf"))) {
            PDResources resources = document.getPage(0).getResources();
            PDImageXObject unreadable = (PDImageXObject) resources.getXObject(COSName.getPDFName("Im1"));
            // Im1 still holds exactly its 64 raw bytes, so the unreadable image was carried over
            // untouched while Im2 became a JPEG.
            assertEquals(64, unreadable.getCOSObject().createRawInputStream().readAllBytes().length);
            assertEquals("jpg", ((PDImageXObject) resources.getXObject(COSName.getPDFName("Im2"))).getSuffix());
        }

        DocumentsTest.menu(home, "Plain.pdf", "Compress PDF");
        Dialog progress = ShadowDialog.getLatestDialog();
        // On the failed save the progress dialog closes, and a toast reports the error.
        AppTestSupport.idleUntil(() -> !progress.isShowing());
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
    }

    /**
     * True when the corner pixel lies within a summed RGB distance under 8 of the wanted color;
     * for example (250, 205, 210) against the pink (255, 205, 210) gives 5 and matches.
     */
    private static boolean shows(ImageView view, int color) {
        int corner = corner(view);
        return Math.abs(Color.red(corner) - Color.red(color)) + Math.abs(Color.green(corner) - Color.green(color))
                + Math.abs(Color.blue(corner) - Color.blue(color)) < 8;
    }

    /**
     * Draws the current drawable, stretched by setBounds, into a 20 x 20 bitmap and reads pixel
     * (1, 1), just inside the edge, so any drawable size can be compared.
     */
    private static int corner(ImageView view) {
        Drawable drawable = view.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 20, 20);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(1, 1);
    }

    /**
     * Counts pixels in rows fromY up to but not including toY whose red channel is below 128; on
     * white paper with black text these are the text's pixels.
     */
    private static int darkPixels(Bitmap bitmap, int fromY, int toY) {
        int count = 0;
        for (int y = fromY; y < toY; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.red(bitmap.getPixel(x, y)) < 128) {
                    count++;
                }
            }
        }
        return count;
    }
}
