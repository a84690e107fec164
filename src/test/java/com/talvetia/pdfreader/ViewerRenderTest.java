package com.talvetia.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.artifex.mupdfdemo.SearchTaskResult;
import com.pdf.viewer.pdfreader.R;

import io.paperdb.Paper;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The viewer's pages as drawn (NATIVE graphics): text, search marks, inverted colours. The screen
 * is a phone's (Robolectric's default 320x470 is so squat that the fitted page runs under the
 * bars, which overlay it as in MuPDF).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ViewerRenderTest {
    // Where makePdf writes the text: from x 72 pt, 24 pt type on the baseline 92 pt from the top.
    private static final RectF TEXT = new RectF(72, 75, 150, 92);
    /**
     * A band below the text where makePdf draws nothing. The page is 612 pt wide, so 72..540
     * leaves 72 pt margins on each side.
     */
    private static final RectF BLANK = new RectF(72, 300, 540, 500);

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStaticCaches();
        AppTestSupport.grantStorage();
        // SearchTaskResult is static. It is cleared before and after each test so one test's marks
        // never appear on another's page.
        SearchTaskResult.set(null);
    }

    @After
    public void tearDown() {
        SearchTaskResult.set(null);
    }

    // A tap on the document's row opens it at its first page, with its page indicator; the
    // page shows its text.
    @Test
    public void documentRowOpensTheFirstPageShowingItsText() throws Exception {
        ViewerTest.book("Book.pdf");
        MyPDFActivity viewer = ViewerTest.openFromDocuments(AppTestSupport.startFromLauncher(), "Book.pdf");
        assertEquals("Book.pdf", ((TextView) viewer.findViewById(R.id.text_file_name)).getText().toString());
        assertEquals("1 / 3", viewer.pageIndicator.getText().toString());
        assertEquals("1 / 3", viewer.pageLabel.getText().toString());
        assertEquals(2, viewer.pageSeekBar.getMax());
        Bitmap screen = screenshot(viewer);
        // More than 40 near-black pixels means the text was drawn. Zero in BLANK means nothing
        // else was.
        assertTrue(count(screen, pageArea(viewer, TEXT), Color.BLACK) > 40);
        assertEquals(0, count(screen, pageArea(viewer, BLANK), Color.BLACK));
    }

    // The word is found from the page shown and marked there; next and previous move between
    // the pages with hits; past the last one, or for text with no hit, the code's messages show.
    @Test
    public void searchMarksHitsAndMovesBetweenPages() throws Exception {
        AppTestSupport.makePdf(new File(ViewerTest.storage(), "Fruit.pdf"), "Alpha apple", "Beta pear", "Gamma APPLE");
        MyPDFActivity viewer = ViewerTest.openFromDocuments(AppTestSupport.startFromLauncher(), "Fruit.pdf");
        ViewerTest.click(viewer, R.id.button_search);
        // Mode 2 is the search bar, shown as child 1 of the switcher.
        assertEquals(2, viewer.topBarMode);
        assertEquals(1, viewer.topBarSwitcher.getDisplayedChild());

        viewer.searchText.setText("apple");
        assertTrue(viewer.searchNextButton.isEnabled());
        viewer.searchText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0, SearchTaskResult.get().pageNumber);
        RectF[] hits = SearchTaskResult.get().searchBoxes;
        assertEquals(1, hits.length);
        Bitmap screen = screenshot(viewer);
        // More than 40 pixels close to the mark colour inside the hit's box means the hit was
        // painted.
        assertTrue(count(screen, pageArea(viewer, hits[0]), 0xFFFFE083) > 40);

        ViewerTest.click(viewer, R.id.button_search_next);
        // "APPLE" on page 2 is found, so matching ignores case. Page 1 has no hit and is skipped.
        assertEquals(2, viewer.docView.getDisplayedViewIndex());
        assertEquals(2, SearchTaskResult.get().pageNumber);
        ViewerTest.click(viewer, R.id.button_search_next);
        assertEquals("No further occurrences found", ShadowToast.getTextOfLatestToast());
        assertEquals(2, viewer.docView.getDisplayedViewIndex());
        ViewerTest.click(viewer, R.id.button_search_prev);
        assertEquals(0, viewer.docView.getDisplayedViewIndex());

        // a new text drops the result; a word only on an earlier page is not found forward
        ViewerTest.click(viewer, R.id.button_next);
        viewer.searchText.setText("alpha");
        assertNull(SearchTaskResult.get());
        ViewerTest.click(viewer, R.id.button_search_next);
        assertEquals("Text not found", ShadowToast.getTextOfLatestToast());
        assertEquals(1, viewer.docView.getDisplayedViewIndex());
        ViewerTest.click(viewer, R.id.button_search_prev);
        assertEquals(0, viewer.docView.getDisplayedViewIndex());
    }

    // Inverted colours draw the page light on dark, and are kept for the next opening.
    @Test
    public void invertedColoursAreDrawnAndKept() throws Exception {
        ViewerTest.book("Book.pdf");
        MainActivity main = AppTestSupport.startFromLauncher();
        MyPDFActivity viewer = ViewerTest.openFromDocuments(main, "Book.pdf");
        ViewerTest.setting(viewer, R.id.switch_invert_color);
        assertTrue(Paper.book().read("invert_color"));
        ViewerTest.leave(main, viewer);

        viewer = ViewerTest.openFromDocuments(main, "Book.pdf");
        Bitmap screen = screenshot(viewer);
        assertTrue(count(screen, pageArea(viewer, TEXT), Color.WHITE) > 40);
        Rect blank = pageArea(viewer, BLANK);
        // Under inversion the empty band must be fully dark, with every pixel counted and none
        // missed.
        assertEquals(blank.width() * blank.height(), count(screen, blank, Color.BLACK));
    }

    private static Bitmap screenshot(MyPDFActivity viewer) {
        View root = viewer.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    // The window pixels of a rectangle of the shown page, given in page points from the top-left.
    private static Rect pageArea(MyPDFActivity viewer, RectF points) {
        View page = viewer.docView.getSelectedView();
        int[] at = new int[2];
        page.getLocationInWindow(at);
        // The page is assumed to be 612 pt wide. For example, a view 1080 px wide gives a scale of
        // about 1.765, so x 72 pt lands 127 px in.
        float scale = page.getWidth() / 612f;
        // The casts truncate, so an edge can fall up to one pixel inside the true box.
        return new Rect(at[0] + (int) (points.left * scale), at[1] + (int) (points.top * scale),
                at[0] + (int) (points.right * scale), at[1] + (int) (points.bottom * scale));
    }

    // Pixels within 60 of the colour in each channel.
    private static int count(Bitmap bitmap, Rect area, int color) {
        int n = 0;
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                int p = bitmap.getPixel(x, y);
                // The tolerance of under 60 per channel lets anti-aliased edges count. For
                // example, grey (50, 50, 50) counts as black, but (60, 60, 60) does not.
                if (Math.abs(Color.red(p) - Color.red(color)) < 60 && Math.abs(Color.green(p) - Color.green(color)) < 60
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 60) {
                    n++;
                }
            }
        }
        return n;
    }
}
