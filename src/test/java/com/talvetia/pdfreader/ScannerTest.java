/*
 * Robolectric tests that drive the scanner from a launcher start. They open it through the main
 * screen's drawer, answer the camera and gallery requests the way those apps would, crop on the
 * crop screen, reorder pages by dragging, and save a PDF that PDFBox reads back. Other tests call
 * DocumentDetector directly for quad checks, overlap and warping. The photo helpers draw a light
 * quadrilateral with known corners on a dark field, so the expected crop can be worked out. The
 * galleryItems and photos counters give each gallery Uri and photo file its own name within one
 * test. The helpers chain in order: chooseImport, then a result, then startNext, then
 * cropAndReturn.
 */
package com.talvetia.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.pdf.viewer.pdfreader.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppUtils;
import app.pdf.main.MainActivity2;
import app.scanner.DocumentDetector;
import app.scanner.LineSegment;

/**
 * The scanner (drawer → Scanner): photos from the camera or gallery, cropped to the document the
 * detector finds, saved as a PDF. The test plays the camera and gallery apps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerTest {
    // A light document on a dark table, corners top-left, top-right, bottom-right, bottom-left.
    static final float[] TALL = {100, 120, 480, 90, 520, 700, 70, 720};
    /**
     * Same corner order as TALL, for an 800 x 600 landscape photo.
     */
    static final float[] WIDE = {120, 150, 690, 110, 700, 480, 90, 500};
    /**
     * The paper's red channel is 0xF0 and the table's is 0x30, so the checks below use red > 0xC0
     * for paper and < 0x40 for dark.
     */
    static final int PAPER = 0xFFF0E0A0;
    /**
     * Incremented before use, so the first gallery Uri ends in /1; JUnit builds a new instance per
     * test, so each test starts at 0.
     */
    int galleryItems;
    /**
     * Numbers DCIM/photoN.jpg the same way, so photos written in one test never overwrite each
     * other.
     */
    int photos;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with reset static caches and storage access
        // granted, which the photo files and saved PDFs below need.
        AppTestSupport.resetStaticCaches();
        AppTestSupport.grantStorage();
    }

    @Test
    public void scannerShowsDefaultTitleAndADraggedPageKeepsItsPlaceInTheSavedPdf() throws Exception {
        ScannerActivity scanner = openScanner();
        // The default title is a Scan_ file name of six numeric fields (2, 2, 4, 2, 2 and 2
        // digits) ending in .pdf.
        assertTrue(scanner.getTitle().toString().matches("Scan_\\d\\d_\\d\\d_\\d{4}_\\d\\d_\\d\\d_\\d\\d\\.pdf"));
        assertEquals(2, ((GridLayoutManager) scanner.pageList.getLayoutManager()).getSpanCount());
        // A new scanner holds no pages.
        assertEquals(0, scanner.pageList.getAdapter().getItemCount());

        // Each addPage returns the cropped page's path, and scanner.pages keeps those paths in the
        // order they were added.
        String tall = addPage(scanner, photo(600, 800, TALL, 0));
        String wide = addPage(scanner, photo(800, 600, WIDE, 0));
        assertEquals(Arrays.asList(tall, wide), scanner.pages);

        // Long press on page 2 and drag it onto page 1.
        RecyclerView grid = scanner.pageList;
        // Child positions are read before the drag, because the path of the gesture is computed
        // from their left edges.
        View first = grid.getChildAt(0);
        View second = grid.getChildAt(1);
        // Every event of the gesture shares this down time, so the grid sees one continuous touch.
        long down = SystemClock.uptimeMillis();
        float y = second.getTop() + second.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, second.getLeft() + second.getWidth() / 2f, y, 0));
        // Idling past the platform's long-press timeout lets the long press fire and start the
        // drag before any move.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        for (int step = 1; step <= 11; step++) {
            // Moves a tenth of the gap between the two children's left edges per step; with lefts
            // at 540 and 0 and a width of 540, x goes 756, 702 … 270 (first's centre at step 10),
            // then 216, overshooting slightly.
            float x = second.getLeft() + second.getWidth() / 2f - step * (second.getLeft() - first.getLeft()) / 10f;
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            // The short idle after each move lets the grid handle it before the next one.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, first.getLeft() + first.getWidth() / 2f, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The drop swaps the two paths in the page list, not only their views.
        assertEquals(Arrays.asList(wide, tall), scanner.pages);
        RecyclerView.ViewHolder top = grid.findViewHolderForAdapterPosition(0);
        // The moved page's number label is refreshed to its new position.
        assertEquals("1", ((TextView) top.itemView.findViewById(R.id.text_page_number)).getText().toString());

        // The PDF, saved under the default title, has the wide page first.
        File pdf = savePdf(scanner, null);
        // Passing null to savePdf keeps the default title, so the file lands in the app directory
        // under that title.
        assertEquals(new File(AppUtils.getAppDirectory(), scanner.getTitle().toString()), pdf);
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(2, document.getNumberOfPages());
            // Page shape follows each image, so the wide page, now first, is landscape.
            assertLandscape(true, document.getPage(0).getMediaBox());
            assertLandscape(false, document.getPage(1).getMediaBox());
        }
        // Saved: leaving asks nothing.
        shadowOf(scanner).clickMenuItem(android.R.id.home);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void photosComeFromTheCameraOrTheGalleryAndAnUnreadablePhotoIsReported() throws Exception {
        ScannerActivity scanner = openScanner();
        // The camera writes its photo where the app asked.
        Intent camera = chooseImport(scanner, 0);
        // Row 0 of the import list is the camera.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is expected to write to the Uri the app supplies, so the test writes its JPEG
        // there.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = scanner.getContentResolver().openOutputStream(output)) {
            photo(600, 800, TALL).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The camera result carries no data, only the file already written.
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, null);
        ScannerCropActivity crop = (ScannerCropActivity) AppTestSupport.startNext(scanner);
        // The crop screen is given the scanner's own capture file, not the Uri.
        assertEquals(scanner.imageFile.getAbsolutePath(), crop.filePath);
        // The photo is decoded at full width, 600, with no scaling.
        assertEquals(600, crop.bitmap.getWidth());

        // The gallery answers with its content Uri of a photo stored sideways (EXIF: rotate 90).
        File sideways = photo(800, 600, WIDE, ExifInterface.ORIENTATION_ROTATE_90);
        crop = fromGallery(scanner, sideways);
        // A gallery pick is copied into the app's cache images folder before cropping.
        assertTrue(crop.filePath.startsWith(new File(scanner.getCacheDir(), "images").getPath()));
        // The copy has the same length as the source, so the bytes, EXIF included, are carried
        // over unchanged.
        assertEquals(sideways.length(), new File(crop.filePath).length());
        assertEquals(600, crop.bitmap.getWidth());
        // The EXIF rotation is applied on load: the 800 x 600 stored pixels come out 600 wide and
        // 800 high.
        assertEquals(800, crop.bitmap.getHeight());

        // A gallery photo that cannot be read.
        Intent gallery = chooseImport(scanner, 1);
        // Id 99 cannot clash with the counter's Uris, since this test registers only /1 before it.
        Uri broken = Uri.parse("content://media/external/images/media/99");
        // The stream fails on its first read, so any attempt to load the pick fails.
        shadowOf(scanner.getContentResolver()).registerInputStream(broken, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("gone");
            }
        });
        shadowOf(scanner).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(broken));
        // The read failure ends in the generic error toast.
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
        // The gallery was the last thing started: no crop screen.
        assertEquals(Intent.ACTION_PICK, shadowOf(scanner).getNextStartedActivity().getAction());
    }

    @Test
    public void cropScreenFindsTheDocumentAndWarpsItUpright() throws Exception {
        ScannerActivity scanner = openScanner();
        ScannerCropActivity crop = fromGallery(scanner, photo(600, 800, TALL, 0));
        // The corners shown are the document's, in the preview's scale.
        float scale = crop.imageMagnifier.getWidth() / 600f;
        Map<Integer, PointF> corners = crop.polygonView.getPoints();
        assertNear(TALL[0] * scale, TALL[1] * scale, corners.get(0));
        assertNear(TALL[2] * scale, TALL[3] * scale, corners.get(1));
        // The view numbers corners top-left, top-right, bottom-left, bottom-right, so key 2 is
        // TALL's fourth corner and key 3 its third.
        assertNear(TALL[6] * scale, TALL[7] * scale, corners.get(2));
        assertNear(TALL[4] * scale, TALL[5] * scale, corners.get(3));

        // Grayscale, then reset to the photo as it was.
        int middle = crop.bitmap.getPixel(300, 400);
        crop.findViewById(R.id.button_grayscale).performClick();
        AppTestSupport.idle();
        int gray = crop.bitmap.getPixel(300, 400);
        // Grayscale leaves the three channels equal.
        assertTrue(Color.red(gray) == Color.green(gray) && Color.green(gray) == Color.blue(gray));
        crop.findViewById(R.id.button_reset).performClick();
        AppTestSupport.idle();
        assertFalse(crop.grayscaleEnabled);
        // Reset clears the flag and restores the exact original pixel, not a re-tinted one.
        assertEquals(middle, crop.bitmap.getPixel(300, 400));

        // The crop is the document alone, upright: its longer edges, no table left.
        String path = cropAndReturn(scanner, crop);
        Bitmap page = BitmapFactory.decodeFile(path);
        // The size is the longer of each pair of opposite edges: bottom √(450² + 20²) ≈ 450 beats
        // top ≈ 381, and right √(40² + 610²) ≈ 611 beats left ≈ 601.
        assertEquals(450, page.getWidth(), 8);
        assertEquals(611, page.getHeight(), 8);
        // Samples every 20 px, keeping 8 px from the edges where warping blurs paper into table;
        // every sample must be paper-bright.
        for (int x = 8; x < page.getWidth() - 8; x += 20) {
            for (int y = 8; y < page.getHeight() - 8; y += 20) {
                assertTrue(Color.red(page.getPixel(x, y)) > 0xC0);
            }
        }
    }

    @Test
    public void aPageAddedFromTheCropIsShownAndATapCropsItAgainInPlace() throws Exception {
        ScannerActivity scanner = openScanner();
        String path = addPage(scanner, photo(600, 800, TALL, 0));
        // The added page appears as one grid child.
        assertEquals(1, scanner.pageList.getChildCount());
        // The first crop's width is kept to compare with the re-crop.
        int width = BitmapFactory.decodeFile(path).getWidth();

        // A tap on the page opens it uncut; the right corners are dragged to the middle.
        scanner.pageList.getChildAt(0).performClick();
        ScannerCropActivity crop = (ScannerCropActivity) AppTestSupport.startNext(scanner);
        // A tap on an existing page opens the crop screen in edit mode.
        assertTrue(crop.editMode);
        Map<Integer, PointF> corners = crop.polygonView.getPoints();
        float right = corners.get(1).x;
        // In edit mode the corners cover the whole page, so the top-right x equals the preview
        // width within 1 px.
        assertEquals(crop.imageMagnifier.getWidth(), right, 1);
        drag(crop.polygonView, corners.get(1), right / 2);
        // Moving top-right (key 1) and bottom-right (key 3) to half the width keeps the left half.
        drag(crop.polygonView, corners.get(3), right / 2);
        assertEquals(right / 2, crop.polygonView.getPoints().get(3).x, 1);

        // The re-crop writes to the same path it was given.
        assertEquals(path, cropAndReturn(scanner, crop));
        assertEquals(Arrays.asList(path), scanner.pages);
        // The left-half crop is half the first width, within 4 px.
        assertEquals(width / 2f, BitmapFactory.decodeFile(path).getWidth(), 4);
    }

    // A page or a PDF that cannot be written is reported and not passed on as done.
    @Test
    public void pagesAndPdfsThatCannotBeWrittenAreReportedAndPassNothingOn() throws Exception {
        ScannerActivity scanner = openScanner();
        // An existing page gives the later save something to write.
        String page = addPage(scanner, photo(600, 800, TALL, 0));
        // The cache folder cannot hold the cropped page.
        ScannerCropActivity unwritable = fromGallery(scanner, photo(600, 800, TALL, 0));
        File cache = unwritable.getCacheDir();
        File moved = new File(cache.getParentFile(), "cache-moved");
        // Swapping the cache folder for a plain file of the same name makes any write into it
        // fail, while the real folder's contents are kept aside.
        assertTrue(cache.renameTo(moved) && cache.createNewFile());
        shadowOf(unwritable).clickMenuItem(R.id.action_crop);
        AppTestSupport.idleUntil(unwritable::isFinishing);
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
        // A failed crop returns CANCELED, so no page path reaches the scanner.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unwritable).getResultCode());
        // Puts the real cache folder back so the rest of the test can use it.
        assertTrue(cache.delete() && moved.renameTo(cache));

        // A folder already holds the PDF's name.
        new File(AppUtils.getAppDirectory(), "Receipts.pdf").mkdirs();
        shadowOf(scanner).clickMenuItem(R.id.savePDF);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.input)).setText("Receipts.pdf");
        press(name, DialogInterface.BUTTON_POSITIVE);
        // Saving finishes off the main thread; the progress dialog closing marks the end.
        AppTestSupport.idleUntil(() -> !scanner.progressDialog.isShowing());
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(page), scanner.pages);
        // The failed save keeps the pages and leaves the document unsaved, so leaving would still
        // ask.
        assertFalse(scanner.saved);
    }

    @Test
    public void savingAsksForANameAndWritesOnePagePerImageThenViewPdfOpensIt() throws Exception {
        ScannerActivity scanner = openScanner();
        shadowOf(scanner).clickMenuItem(R.id.savePDF);
        // Saving with no pages is refused before any name dialog.
        assertEquals("Add at least 1 page to create a PDF", ShadowToast.getTextOfLatestToast());

        addPage(scanner, photo(600, 800, TALL, 0));
        addPage(scanner, photo(800, 600, WIDE, 0));
        File dir = AppUtils.getAppDirectory();
        // An empty name returns null from savePdf before it waits for a save.
        assertEquals(null, savePdf(scanner, ""));
        assertEquals("Document name can't be blank", ShadowToast.getTextOfLatestToast());
        // The blank name wrote nothing into the app directory.
        assertEquals(0, dir.list().length);

        File pdf = savePdf(scanner, "Receipts.pdf");
        assertEquals(new File(dir, "Receipts.pdf"), pdf);
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(2, document.getNumberOfPages());
            assertLandscape(false, document.getPage(0).getMediaBox());
            assertLandscape(true, document.getPage(1).getMediaBox());
        }
        // After saving, a dialog names the full path of the PDF.
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("PDF file saved to " + pdf.getAbsolutePath(),
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());

        press(done, DialogInterface.BUTTON_POSITIVE);
        Intent viewer = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(MyPDFActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer is opened for a result, with the PDF's absolute path under file_path.
        assertEquals(pdf.getAbsolutePath(), viewer.getStringExtra("file_path"));
    }

    @Test
    public void leavingWithUnsavedPagesAsksFirstAndTheBannerPromotesTheScannerApp() throws Exception {
        ScannerActivity scanner = openScanner();
        // Remote config defaults, read at the main screen's start, turn the banner on.
        assertTrue(MainActivity2.isAdShowing);
        View banner = scanner.findViewById(R.id.layout_banner_scanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Fast PDF Scanner", ((TextView) scanner.findViewById(R.id.text_scanner_title)).getText().toString());
        assertEquals("The best PDF Scanner for you", ((TextView) scanner.findViewById(R.id.text_scanner_desc)).getText().toString());
        banner.performClick();
        // The banner opens the store page of the scanner app.
        assertEquals(Uri.parse("market://details?id=com.pdf.viewer.pdfscanner"), shadowOf(scanner).getNextStartedActivity().getData());

        addPage(scanner, photo(600, 800, TALL, 0));
        scanner.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Discard this document?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative answer keeps the scanner and its pages.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(scanner.isFinishing());
        scanner.onBackPressed();
        // The positive answer discards the pages and finishes.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void detectorKeepsOnlyConvexQuadsOfFairSizeShapeAndAnglesOnDetectedLines() {
        DocumentDetector detector = new DocumentDetector();
        // A 200 x 200 square, so its area is 40000.
        Point[] square = {new Point(100, 100), new Point(300, 100), new Point(300, 300), new Point(100, 300)};
        // 40000 of 250000 is 16 %, inside the allowed range.
        assertTrue(valid(detector, square, 250000));
        // Under 5 % or over 98 % of the picture.
        assertFalse(valid(detector, square, 1000000));
        // 40000 of 40000 is 100 %, over the 98 % ceiling.
        assertFalse(valid(detector, square, 40000));
        // A dent, a strip three times as long as wide, a 60-degree corner.
        assertFalse(valid(detector, new Point[]{new Point(100, 100), new Point(300, 100), new Point(180, 180), new Point(100, 300)}, 250000));
        // 300 x 100 is three times as long as wide.
        assertFalse(valid(detector, new Point[]{new Point(100, 100), new Point(400, 100), new Point(400, 200), new Point(100, 200)}, 250000));
        // The side from (300, 100) to (400, 273) rises 173 over 100, which is 60 degrees to the
        // top edge.
        assertFalse(valid(detector, new Point[]{new Point(100, 100), new Point(300, 100), new Point(400, 273), new Point(200, 273)}, 250000));
        // Sides that no detected line runs along.
        List<LineSegment> elsewhere = edges(new Point[]{new Point(150, 150), new Point(350, 150), new Point(350, 350), new Point(150, 350)});
        assertFalse(detector.isValidQuad(new MatOfPoint2f(square), 250000, elsewhere));
        // A slanted side on its own detected line, which runs on past the corner.
        Point[] slanted = {new Point(100, 100), new Point(400, 113), new Point(400, 400), new Point(100, 400)};
        List<LineSegment> lines = edges(slanted);
        // The line reaches past (100, 100) along the same slope of 13/300: at x = 82, y = 100 − 18
        // × 13/300 ≈ 99.22, so a side may be part of a longer line.
        lines.set(0, new LineSegment(new Point(82, 99.22), slanted[1]));
        assertTrue(detector.isValidQuad(new MatOfPoint2f(slanted), 250000, lines));
        // Two 10 x 10 squares that share a 5 x 5 corner: 25 over the 175 they cover.
        assertEquals(25 / 175.0, detector.overlapRatio(new Rect(0, 0, 10, 10), new Rect(5, 5, 10, 10)), 1e-9);
    }

    @Test
    public void cornersGivenInAnyOrderGiveTheSameUprightCrop() {
        DocumentDetector detector = new DocumentDetector();
        // A dark mark near the document's top-left corner stays there.
        Bitmap photo = photo(600, 800, TALL);
        // The mark's centre sits 60 px right of and 60 px below the corner (100, 120).
        new Canvas(photo).drawCircle(160, 180, 25, paint(Color.BLACK));
        // Corners are given top-left, top-right, bottom-left, bottom-right.
        Bitmap inOrder = detector.cropAndWarp(photo, 100, 120, 480, 90, 70, 720, 520, 700);
        // The same four corners in reverse order must give the same result.
        Bitmap shuffled = detector.cropAndWarp(photo, 520, 700, 70, 720, 480, 90, 100, 120);
        assertEquals(inOrder.getWidth(), shuffled.getWidth());
        assertEquals(inOrder.getHeight(), shuffled.getHeight());
        // The mark stays near the top-left after warping, so the corners were re-ordered rather
        // than taken as given.
        assertTrue(Color.red(shuffled.getPixel(60, 60)) < 0x40);
        // The opposite corner is paper, so the crop is not flipped.
        assertTrue(Color.red(shuffled.getPixel(shuffled.getWidth() - 60, shuffled.getHeight() - 60)) > 0xC0);
    }

    // Launcher → main screen → drawer → Scanner, as the user taps it.
    private static ScannerActivity openScanner() {
        MainActivity main = AppTestSupport.startFromLauncher();
        main.drawer.openDrawer();
        AppTestSupport.idle();
        RecyclerView list = main.drawer.getRecyclerView();
        // Only rows the drawer has laid out are searched, and each is matched by its name as shown
        // to the user.
        for (int i = 0; i < list.getChildCount(); i++) {
            IDrawerItem item = (IDrawerItem) main.drawer.getAdapter().getItem(list.getChildAdapterPosition(list.getChildAt(i)));
            if (item instanceof Nameable && "Scanner".equals(((Nameable) item).getName().getText(main))) {
                list.getChildAt(i).performClick();
            }
        }
        AppTestSupport.idle();
        // The drawer tap is expected to have started the scanner, which startNext brings up.
        return (ScannerActivity) AppTestSupport.startNext(main);
    }

    // Import button → the options list → the given row; returns the intent sent to the other app.
    private static Intent chooseImport(ScannerActivity scanner, int row) {
        scanner.findViewById(R.id.button_import).performClick();
        AppTestSupport.idle();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row is passed as both position and id, as a list tap would report it.
        options.performItemClick(options.getChildAt(row), row, row);
        AppTestSupport.idle();
        // The last activity started for a result is the camera or gallery request.
        return shadowOf(scanner).getNextStartedActivityForResult().intent;
    }

    // The gallery returns a content Uri of the photo; the crop screen opens on it.
    private ScannerCropActivity fromGallery(ScannerActivity scanner, File photo) throws IOException {
        Intent gallery = chooseImport(scanner, 1);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Each pick gets a new id, so content registered earlier is never reused.
        Uri uri = Uri.parse("content://media/external/images/media/" + (++galleryItems));
        shadowOf(scanner.getContentResolver()).registerInputStream(uri, new FileInputStream(photo));
        shadowOf(scanner).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        // Handing the result back is expected to open the crop screen.
        return (ScannerCropActivity) AppTestSupport.startNext(scanner);
    }

    // Crop menu → the crop screen's result goes back to the scanner; returns the page's path.
    private static String cropAndReturn(ScannerActivity scanner, ScannerCropActivity crop) throws InterruptedException {
        shadowOf(crop).clickMenuItem(R.id.action_crop);
        // Cropping runs in the background, so the test idles until the screen finishes.
        AppTestSupport.idleUntil(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        // Robolectric does not pass a finished activity's result back by itself, so the test hands
        // it to the scanner as the system would.
        shadowOf(scanner).receiveResult(crop.getIntent(), Activity.RESULT_OK, result);
        AppTestSupport.idle();
        // The page's path comes back under cropped_path.
        return result.getStringExtra("cropped_path");
    }

    private String addPage(ScannerActivity scanner, File photo) throws Exception {
        String page = cropAndReturn(scanner, fromGallery(scanner, photo));
        // Crops are named to the second; the next one comes a second later, at a user's pace.
        Thread.sleep(1001 - System.currentTimeMillis() % 1000);
        return page;
    }

    // Save menu → name (null keeps the default) → OK; the written PDF, or null when none is.
    private static File savePdf(ScannerActivity scanner, String name) throws InterruptedException {
        shadowOf(scanner).clickMenuItem(R.id.savePDF);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.input);
        // Null leaves the dialog's prefilled default name.
        if (name != null) {
            input.setText(name);
        }
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // An empty name is refused with a toast and nothing is saved, so waiting would never end.
        if (name != null && name.isEmpty()) {
            return null;
        }
        AppTestSupport.idleUntil(() -> scanner.saved);
        // The name is read back from the field, so the default title is covered too.
        return new File(AppUtils.getAppDirectory(), input.getText().toString());
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles so the button's effects, such as a new dialog, have happened before the caller
        // checks.
        AppTestSupport.idle();
    }

    // Drags a corner handle of the polygon view sideways to x.
    private static void drag(View polygon, PointF corner, float x) {
        // Handle points are measured from inside the view's padding, so the padding is added to
        // reach screen coordinates.
        float pad = polygon.getResources().getDimension(R.dimen.scanPadding);
        long down = SystemClock.uptimeMillis();
        polygon.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, corner.x + pad, corner.y + pad, 0));
        // Only x changes, so the handle moves sideways at its own height.
        polygon.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x + pad, corner.y + pad, 0));
        polygon.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + pad, corner.y + pad, 0));
    }

    // A JPEG photo of a light quadrilateral on a dark background, with an EXIF orientation if not 0.
    private File photo(int width, int height, float[] quad, int orientation) throws IOException {
        // Written under external storage, where a camera's photos would live.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/photo" + (++photos) + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(width, height, quad).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // EXIF is added after compressing, since the compressed JPEG carries no orientation; 0
        // means none is added.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    private static Bitmap photo(int width, int height, float[] quad) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Dark table, red 0x30.
        canvas.drawColor(0xFF303030);
        Path path = new Path();
        path.moveTo(quad[0], quad[1]);
        // Steps 2, 4 and 6 add the last three corners; close() then joins back to the first.
        for (int i = 2; i < 8; i += 2) {
            path.lineTo(quad[i], quad[i + 1]);
        }
        path.close();
        canvas.drawPath(path, paint(PAPER));
        return bitmap;
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    private static boolean valid(DocumentDetector detector, Point[] quad, int imageArea) {
        // Feeding the quad's own sides as the detected lines means only size, shape and angles
        // decide.
        return detector.isValidQuad(new MatOfPoint2f(quad), imageArea, edges(quad));
    }

    private static List<LineSegment> edges(Point[] quad) {
        List<LineSegment> lines = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // The (i + 1) % 4 wraps the last corner back to the first, so the fourth side is
            // included.
            lines.add(new LineSegment(quad[i], quad[(i + 1) % 4]));
        }
        return lines;
    }

    private static void assertNear(float x, float y, PointF point) {
        // The 3 px tolerance covers detection and scaling error.
        assertEquals(x, point.x, 3);
        assertEquals(y, point.y, 3);
    }

    private static void assertLandscape(boolean landscape, PDRectangle box) {
        // Equal sides count as not landscape.
        assertEquals(landscape, box.getWidth() > box.getHeight());
    }
}
