package com.talvetia.pdfreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.artifex.mupdfdemo.MuPDFAlert;
import com.pdf.viewer.pdfreader.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import io.paperdb.Paper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppUtils;
import app.home.HomeFragment;

/** The document viewer's jobs, each reached from the launcher as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewerTest.PrintService.class)
public class ViewerTest {
    /**
     * Set by open(). The one-argument openFromDocuments and leave use it, so open() must come
     * first in a test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStaticCaches();
        AppTestSupport.grantStorage();
    }

    // A file that cannot be read as a PDF shows the message; OK closes the viewer.
    @Test
    public void unreadableDocumentShowsTheErrorAndCloses() throws Exception {
        // The file has a .pdf name but holds plain text, so the core cannot parse it.
        Files.write(new File(storage(), "Broken.pdf").toPath(), "not a PDF".getBytes());
        MyPDFActivity viewer = open("Broken.pdf");
        assertEquals(viewer.getString(R.string.cannot_open_document), text(latestAlert().getWindow().getDecorView(), android.R.id.message));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(viewer.isFinishing());
    }

    // The page last read is kept under the file's page key (and the share read under its
    // reading-progress key).
    @Test
    public void reopeningResumesAtTheLastPageRead() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        click(viewer, R.id.button_next);
        click(viewer, R.id.button_next);
        leave(viewer);
        // Page indexes start at 0, so 2 is the third page. Reaching the last of three pages gives
        // 100 under the progress key.
        assertEquals(2, (int) Paper.book().read(AppUtils.sanitizeName("Book.pdf", 246)));
        assertEquals(100, (int) Paper.book().read(AppUtils.getReadingProgressKey("Book.pdf")));
        viewer = openFromDocuments("Book.pdf");
        assertEquals("3 / 3", viewer.pageIndicator.getText().toString());
    }

    // With Remember password unticked, the right password opens the document and is asked for
    // again next time; a wrong one shows the message and closes the viewer; cancel closes it;
    // ticked, it is remembered and the next opening asks nothing.
    @Test
    public void passwordOpensTheDocumentAndIsRememberedWhenTicked() throws Exception {
        protect(book("Secret.pdf"), "pw1");
        MyPDFActivity viewer = open("Secret.pdf");
        // No page views exist until the password is accepted.
        assertEquals(0, viewer.docView.getChildCount());
        input("pw1");
        assertEquals("1 / 3", viewer.pageIndicator.getText().toString());
        leave(viewer);

        viewer = openFromDocuments("Secret.pdf");
        // A wrong password does not ask again. It shows the toast and ends the viewer.
        input("wrong");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
        viewer = openFromDocuments("Secret.pdf");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(viewer.isFinishing());

        // The Remember password box is ticked on this opening only, so the next opening shows that
        // it was stored.
        viewer = openFromDocuments("Secret.pdf");
        ((CompoundButton) latestAlert().findViewById(R.id.checkbox_remember)).setChecked(true);
        input("pw1");
        leave(viewer);
        viewer = openFromDocuments("Secret.pdf");
        assertEquals("1 / 3", viewer.pageIndicator.getText().toString());
        // No dialog shows at this opening, so the stored password was used without asking.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Back first closes the search bar; the back arrow then leaves with result 9999, which
    // reaches MainActivity (here its review dialog, shown on the second launch).
    @Test
    public void leavingReturns9999ToTheMainScreen() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        // A launch count of 2 makes MainActivity show its review dialog when it gets the 9999
        // result.
        main.application.launchCount = 2;
        click(viewer, R.id.button_search);
        // The first back press only closes the search bar and returns to mode 1. The viewer stays
        // open.
        viewer.onBackPressed();
        assertFalse(viewer.isFinishing());
        assertEquals(1, viewer.topBarMode);

        leave(viewer);
        assertEquals(9999, shadowOf(viewer).getResultCode());
        Dialog review = ShadowDialog.getLatestDialog();
        assertTrue(review.isShowing());
        assertNotNull(review.findViewById(R.id.button_yes));
    }

    // Next and previous move one page, not past the first or last.
    @Test
    public void nextAndPreviousStayWithinThePages() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        // Previous on the first page leaves it at index 0.
        click(viewer, R.id.button_previous);
        assertEquals(0, viewer.docView.getDisplayedViewIndex());
        click(viewer, R.id.button_next);
        assertEquals("2 / 3", viewer.pageIndicator.getText().toString());
        // The seek bar's progress is the 0-based page index.
        assertEquals(1, viewer.pageSeekBar.getProgress());
        click(viewer, R.id.button_next);
        // The third next would pass the last page, so it stays at index 2.
        click(viewer, R.id.button_next);
        assertEquals(2, viewer.docView.getDisplayedViewIndex());
        click(viewer, R.id.button_previous);
        assertEquals("2 / 3", viewer.pageIndicator.getText().toString());
    }

    // While the thumb is dragged only the label follows; the page changes on release.
    @Test
    public void seekBarMovesToThePageWhereItIsReleased() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        View bar = viewer.pageSeekBar;
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The drag goes from x = 1 to the bar's right end. The label already shows the last page
        // while the document has not moved.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() - 1, y, 0));
        assertEquals("3 / 3", viewer.pageLabel.getText().toString());
        assertEquals(0, viewer.docView.getDisplayedViewIndex());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() - 1, y, 0));
        assertEquals("3 / 3", viewer.pageIndicator.getText().toString());
    }

    // The page label asks for a page number; one outside 1..count is refused.
    @Test
    public void goToPageRefusesNumbersOutOfRange() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        // "3" goes first, so the refusals that follow ("4", "0" and empty) are seen as the page
        // staying at 3. The dialog closes in every case.
        for (String number : new String[]{"3", "4", "0", ""}) {
            click(viewer, R.id.page_label);
            input(number);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("3 / 3", viewer.pageIndicator.getText().toString());
        }
    }

    // The outline screen lists the entries, indented by level up to level 8, with their page; an
    // entry with no page is not taken, a tapped one is shown; a document without an outline opens
    // no outline screen.
    @Test
    public void outlineEntryShowsItsPage() throws Exception {
        // Ten levels over three pages: Parts 0..2 point at pages 1..3, and Parts 3..9 have no
        // destination.
        addOutline(book("Outlined.pdf"), 10);
        book("Plain.pdf");
        MyPDFActivity viewer = open("Outlined.pdf");
        click(viewer, R.id.button_outline);
        OutlineActivity outline = (OutlineActivity) AppTestSupport.startNext(viewer);
        RecyclerView list = outline.recyclerView;
        assertEquals("Part 0", text(list.getChildAt(0), R.id.outline_item_title));
        assertEquals("1", text(list.getChildAt(0), R.id.outline_item_page));
        // Each level indents by three spaces.
        assertEquals("   Part 1", text(list.getChildAt(1), R.id.outline_item_title));
        assertEquals("      Part 2", text(list.getChildAt(2), R.id.outline_item_title));
        assertEquals("3", text(list.getChildAt(2), R.id.outline_item_page));
        list.scrollToPosition(9);
        frames(outline, 2);
        View last = list.getLayoutManager().findViewByPosition(9);
        assertEquals("                        Part 9", text(last, R.id.outline_item_title));
        // Parts 8 and 9 both have 24 spaces (8 × 3), so indentation stops growing at level 8.
        assertEquals("                        Part 8", text(list.getLayoutManager().findViewByPosition(8), R.id.outline_item_title));
        // Part 9 has no page, so tapping it leaves the outline screen open.
        tap(list, last);
        assertFalse(outline.isFinishing());

        list.scrollToPosition(0);
        frames(outline, 2);
        tap(list, list.getLayoutManager().findViewByPosition(2));
        assertTrue(outline.isFinishing());
        // Robolectric does not deliver activity results by itself. The test hands the outline's
        // result to the viewer.
        shadowOf(viewer).receiveResult(outline.getIntent(), shadowOf(outline).getResultCode(), null);
        assertEquals("3 / 3", viewer.pageIndicator.getText().toString());
        leave(viewer);

        viewer = openFromDocuments("Plain.pdf");
        click(viewer, R.id.button_outline);
        // Without an outline, the button starts no activity.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    // A link is followed while links are on; the code keeps no setting for them, so each
    // opening starts with them off.
    @Test
    public void linksAreFollowedWhileOn() throws Exception {
        addLink(book("Linked.pdf"));
        MyPDFActivity viewer = open("Linked.pdf");
        assertEquals(R.drawable.ic_link_off, shadowOf(viewer.linkButton.getDrawable()).getCreatedFromResId());
        // With links off, a tap on the link area does not move the page.
        tapLink(viewer);
        assertEquals(0, viewer.docView.getDisplayedViewIndex());

        click(viewer, R.id.button_link);
        assertEquals(R.drawable.ic_link, shadowOf(viewer.linkButton.getDrawable()).getCreatedFromResId());
        tapLink(viewer);
        assertEquals(2, viewer.docView.getDisplayedViewIndex());
        leave(viewer);

        viewer = openFromDocuments("Linked.pdf");
        assertFalse(viewer.linksEnabled);
        assertEquals(R.drawable.ic_link_off, shadowOf(viewer.linkButton.getDrawable()).getCreatedFromResId());
    }

    // Keep screen on and full screen set their window flags and are kept for the next
    // opening.
    @Test
    public void keepScreenOnAndFullScreenAreKept() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        // The mask picks out just the two flags the settings own.
        int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        assertEquals(0, viewer.getWindow().getAttributes().flags & flags);
        setting(viewer, R.id.switch_keep_screen_on);
        setting(viewer, R.id.switch_full_screen);
        assertEquals(flags, viewer.getWindow().getAttributes().flags & flags);
        assertTrue(Paper.book().read("keep_screen_on"));
        assertTrue(Paper.book().read("full_screen"));
        leave(viewer);

        viewer = openFromDocuments("Book.pdf");
        assertEquals(flags, viewer.getWindow().getAttributes().flags & flags);
        setting(viewer, R.id.switch_keep_screen_on);
        // Turning keep-screen-on off clears only its flag. Full screen stays set.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, viewer.getWindow().getAttributes().flags & flags);
        assertFalse(Paper.book().read("keep_screen_on"));
    }

    // A tap at the page's edge turns the page while smart tap is on (the default); switched
    // off, also at the next opening, it only hides the bars.
    @Test
    public void smartTapTurnsPagesAtTheEdgeUntilSwitchedOff() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        // 0.95 of the width is in the right edge zone and turns forward. 0.05 is in the left zone
        // and turns back.
        tapAt(viewer, 0.95f);
        assertEquals(1, viewer.docView.getDisplayedViewIndex());
        tapAt(viewer, 0.05f);
        assertEquals(0, viewer.docView.getDisplayedViewIndex());
        setting(viewer, R.id.switch_smart_tap);
        assertFalse(Paper.book().read("smart_tap_edge"));
        leave(viewer);

        viewer = openFromDocuments("Book.pdf");
        assertFalse(((CompoundButton) viewer.findViewById(R.id.switch_smart_tap)).isChecked());
        tapAt(viewer, 0.95f);
        assertEquals(0, viewer.docView.getDisplayedViewIndex());
        // With smart tap off, an edge tap only toggles the bars, and here they become hidden.
        assertFalse(viewer.buttonsVisible);
    }

    // The tap zone picked (5 %..35 %) sets how far from the edge a tap turns the page.
    @Test
    public void tapZoneSizeIsKept() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        assertEquals("20%", text(viewer.getWindow().getDecorView(), R.id.text_tap_zone));
        // 0.75 is 25 % from the right edge, outside the default 20 % zone, so no page turn
        // happens.
        tapAt(viewer, 0.75f);
        assertEquals(0, viewer.docView.getDisplayedViewIndex());
        setting(viewer, R.id.layout_tap_zone);
        ListView items = latestAlert().getListView();
        assertEquals(7, items.getCount());
        // There are seven choices in 5 % steps from 5 % to 35 %. The last one, index 6, is 35 %.
        items.performItemClick(items.getChildAt(6), 6, 6);
        AppTestSupport.idle();
        assertEquals("35%", text(viewer.getWindow().getDecorView(), R.id.text_tap_zone));
        // The stored value is 7, not the percentage shown.
        assertEquals(7, (int) Paper.book().read("tap_zone_percent"));
        leave(viewer);

        viewer = openFromDocuments("Book.pdf");
        assertEquals("35%", text(viewer.getWindow().getDecorView(), R.id.text_tap_zone));
        tapAt(viewer, 0.75f);
        // The same tap at 0.75 now falls inside the 35 % zone and turns the page.
        assertEquals(1, viewer.docView.getDisplayedViewIndex());
    }

    // One page per screen side by side (swiped left), one per screen top to bottom (swiped
    // up), or one continuous strip (dragged); the choice is kept.
    @Test
    public void pageLayoutIsKept() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        assertTrue(((CompoundButton) viewer.findViewById(R.id.radio_horizontal_single)).isChecked());
        // In horizontal single mode an upward swipe does nothing. A leftward swipe turns the page,
        // and a downward one does not turn back.
        swipe(viewer, 0, -150, true);
        assertEquals(0, viewer.docView.getDisplayedViewIndex());
        swipe(viewer, -150, 0, true);
        assertEquals(1, viewer.docView.getDisplayedViewIndex());
        swipe(viewer, 0, 150, true);
        assertEquals(1, viewer.docView.getDisplayedViewIndex());
        setting(viewer, R.id.radio_vertical_continuous);
        assertFalse(Paper.book().read("scroll_horizontal"));
        assertTrue(Paper.book().read("scroll_continuous"));
        leave(viewer);

        viewer = openFromDocuments("Book.pdf");
        assertTrue(((CompoundButton) viewer.findViewById(R.id.radio_vertical_continuous)).isChecked());
        // the strip stays where it is dragged, with the end of the page and the start of the next
        swipe(viewer, 0, -100, false);
        assertEquals(1, viewer.docView.getDisplayedViewIndex());
        assertEquals(2, viewer.docView.getChildCount());
        setting(viewer, R.id.radio_vertical_single);
        assertFalse(Paper.book().read("scroll_continuous"));
        assertFalse(Paper.book().read("scroll_horizontal"));
        // Single-page vertical mode keeps only one page view laid out.
        assertEquals(1, viewer.docView.getChildCount());
        swipe(viewer, 0, -150, true);
        assertEquals(2, viewer.docView.getDisplayedViewIndex());
    }

    // Print hands the PDF to the print manager, whose service gets the file's bytes; a
    // protected file, or one not named .pdf, shows the code's message.
    @Test
    public void printHandsOnlyUnprotectedPdfsToThePrintManager() throws Exception {
        File file = book("Book.pdf");
        protect(book("Secret.pdf"), "pw1");
        book("Story.epub");
        MyPDFActivity viewer = open("Book.pdf");
        click(viewer, R.id.button_more);
        click(viewer, R.id.button_print);
        assertEquals("Document", PrintService.jobName);
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        // The test calls the adapter as the print system would. A null old-attributes value and a
        // null extras bundle are passed.
        PrintService.adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo layout, boolean changed) {
                        info[0] = layout;
                    }
                }, null);
        assertEquals(3, info[0].getPageCount());
        File out = new File(viewer.getCacheDir(), "printed.pdf");
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE)) {
            // The write callback overrides nothing; only the bytes written to the descriptor are
            // checked.
            PrintService.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                    });
        }
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(out.toPath()));
        // Clearing the adapter lets the final assertNull show that neither refused file reached
        // the print manager.
        PrintService.adapter = null;
        click(viewer, R.id.button_more_back);
        leave(viewer);

        viewer = openFromDocuments("Secret.pdf");
        input("pw1");
        click(viewer, R.id.button_print);
        assertEquals(viewer.getString(R.string.cannot_print_document), ShadowToast.getTextOfLatestToast());
        leave(viewer);

        viewer = openFromDocuments("Story.epub");
        // The toast list is reset so the assertion below sees only this click's toast.
        ShadowToast.reset();
        click(viewer, R.id.button_print);
        assertEquals(viewer.getString(R.string.cannot_print_document), ShadowToast.getTextOfLatestToast());
        assertNull(PrintService.adapter);
    }

    // Plays the system print service: takes the job the print manager is given.
    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * These fields are static and survive between tests. They are set only when print is
         * called.
         */
        static String jobName;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = printJobName;
            adapter = documentAdapter;
            return null;
        }
    }

    // Share sends the file to the share sheet; properties shows its details.
    @Test
    public void shareAndProperties() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        click(viewer, R.id.button_more);
        click(viewer, R.id.button_share);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The stream URI must end with the file's own name.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Book.pdf"));

        click(viewer, R.id.button_properties);
        assertTrue(text(latestAlert().getWindow().getDecorView(), android.R.id.message)
                .startsWith("File Name: Book.pdf\n\nPath: " + viewer.filePath));
    }

    // Setting a password reloads the document, which then asks for it; removing it reloads
    // the document open again; both at the page read.
    @Test
    public void setAndRemovePasswordReloadTheDocument() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        click(viewer, R.id.button_next);
        click(viewer, R.id.button_more);
        click(viewer, R.id.button_set_password);
        // Setting the password reloads the document, which then asks for it. The second input
        // opens it at the page read.
        input("pw2");
        assertTrue(viewer.core.needsPassword());
        input("pw2");
        assertEquals("2 / 3", viewer.pageIndicator.getText().toString());

        click(viewer, R.id.button_remove_password);
        // Removing the password asks for the current one. The reload then opens without one.
        input("pw2");
        assertFalse(viewer.core.needsPassword());
        assertEquals("2 / 3", viewer.pageIndicator.getText().toString());
    }

    // Save writes the document back and reloads it at the same page.
    @Test
    public void saveWritesTheFileAndReloads() throws Exception {
        File file = book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        click(viewer, R.id.button_next);
        // A modification time of 0 makes any save show up as a later time.
        file.setLastModified(0);
        click(viewer, R.id.button_more);
        click(viewer, R.id.button_save);
        assertTrue(file.lastModified() > 0);
        assertEquals("2 / 3", viewer.pageIndicator.getText().toString());
    }

    // The settings button opens and closes the side panel; a tap on the page hides the bars
    // and the next tap shows them.
    @Test
    public void sidePanelAndBarsShowAndHide() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        click(viewer, R.id.button_settings);
        // Thirty 16 ms frames, about 480 ms, let the panel finish sliding.
        frames(viewer, 30);
        assertTrue(viewer.drawer.isDrawerOpen());
        click(viewer, R.id.button_settings);
        frames(viewer, 30);
        assertFalse(viewer.drawer.isDrawerOpen());

        tapAt(viewer, 0.5f);
        assertEquals(View.INVISIBLE, viewer.topBarSwitcher.getVisibility());
        assertEquals(View.INVISIBLE, viewer.bottomPanel.getVisibility());
        tapAt(viewer, 0.5f);
        assertEquals(View.VISIBLE, viewer.topBarSwitcher.getVisibility());
        assertEquals(View.VISIBLE, viewer.bottomPanel.getVisibility());
    }

    // An alert the core reports shows with its buttons; the answer goes back to the core
    // and the waiter starts again; cancelling answers None. (pdfbox runs no JavaScript, so the
    // test hands the alert to the viewer's AlertTask as the waiting core would.)
    @Test
    public void alertDialogAnswersTheCore() throws Exception {
        book("Book.pdf");
        MyPDFActivity viewer = open("Book.pdf");
        MuPDFAlert alert = alert(viewer, MuPDFAlert.ButtonGroupType.YesNoCancel);
        AlertDialog dialog = latestAlert();
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The task is nulled so that a non-null task after the answer proves the waiter was
        // started again.
        viewer.alertTask = null;
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(MuPDFAlert.ButtonPressed.No, alert.buttonPressed);
        assertNull(viewer.alertDialog);
        assertNotNull(viewer.alertTask);

        alert = alert(viewer, MuPDFAlert.ButtonGroupType.OkCancel);
        // OkCancel has no third button, so neutral is GONE.
        assertEquals(View.GONE, latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MuPDFAlert.ButtonPressed.Ok, alert.buttonPressed);

        alert = alert(viewer, MuPDFAlert.ButtonGroupType.Ok);
        // Cancelling the dialog, rather than pressing a button, answers None. The idle lets the
        // cancel handling run.
        latestAlert().cancel();
        AppTestSupport.idle();
        assertEquals(MuPDFAlert.ButtonPressed.None, alert.buttonPressed);
    }

    private static MuPDFAlert alert(MyPDFActivity viewer, MuPDFAlert.ButtonGroupType buttons) {
        MuPDFAlert alert = new MuPDFAlert();
        alert.title = "Form";
        alert.message = "Submit?";
        alert.iconType = MuPDFAlert.IconType.Question;
        alert.buttonGroupType = buttons;
        // onPostExecute is called directly on the test thread, as if the core's wait had just
        // returned this alert.
        new MyPDFActivity.AlertTask(viewer).onPostExecute(alert);
        assertTrue(latestAlert().isShowing());
        return alert;
    }

    // ---- steps

    static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    static File book(String name) throws Exception {
        return AppTestSupport.makePdf(new File(storage(), name), "Alpha page", "Beta page", "Gamma page");
    }

    // Starts the app and opens the document from the Documents list.
    private MyPDFActivity open(String name) throws Exception {
        main = AppTestSupport.startFromLauncher();
        return openFromDocuments(main, name);
    }

    private MyPDFActivity openFromDocuments(String name) throws Exception {
        return openFromDocuments(main, name);
    }

    // Taps the document's row in the Documents list; the viewer the app asks for starts.
    static MyPDFActivity openFromDocuments(MainActivity main, String name) throws Exception {
        HomeFragment home = (HomeFragment) main.firstFragment;
        // The Documents list fills after start-up, so the test idles until the row for this name
        // exists.
        AppTestSupport.idleUntil(() -> rowFor(home, name) != null);
        rowFor(home, name).performClick();
        return (MyPDFActivity) AppTestSupport.startNext(main);
    }

    private static View rowFor(HomeFragment home, String name) {
        // Only direct children of the list match, so the row itself is clicked rather than its
        // inner text view.
        return find(home.recyclerView, v -> v.getParent() == home.recyclerView && name.equals(text(v, R.id.text_name)));
    }

    private void leave(MyPDFActivity viewer) {
        leave(main, viewer);
    }

    // The back arrow; Android hands the result to MainActivity.
    static void leave(MainActivity main, MyPDFActivity viewer) {
        click(viewer, R.id.button_back);
        assertTrue(viewer.isFinishing());
        // The test delivers the viewer's result code to MainActivity, because Robolectric does not
        // pass results back.
        shadowOf(main).receiveResult(viewer.getIntent(), shadowOf(viewer).getResultCode(), null);
        AppTestSupport.idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    // Opens the settings panel, taps the control and closes the panel.
    static void setting(MyPDFActivity viewer, int id) {
        click(viewer, R.id.button_settings);
        frames(viewer, 30);
        // The panel must be fully open before the control is tapped, or the tap may not reach it.
        assertTrue(viewer.drawer.isDrawerOpen());
        click(viewer, id);
        click(viewer, R.id.button_settings);
        frames(viewer, 30);
    }

    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        latestAlert().getButton(button).performClick();
        AppTestSupport.idle();
    }

    // Types into the dialog's field and presses OK.
    private static void input(String text) {
        ((EditText) latestAlert().findViewById(R.id.input)).setText(text);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    // A tap at this share of the document view's width, half way down; the bars' animations run.
    private static void tapAt(MyPDFActivity viewer, float across) {
        // Twenty frames let the bars' show or hide animation finish before checks.
        tapView(viewer.docView, viewer.docView.getWidth() * across, viewer.docView.getHeight() / 2f);
        frames(viewer, 20);
    }

    // The link addLink puts on the page.
    private static void tapLink(MyPDFActivity viewer) {
        View page = viewer.docView.getSelectedView();
        float scale = page.getWidth() / 612f;
        // The point (150, 170) pt lies inside the link's 100..300 × 150..190 box. It is scaled to
        // pixels in the same way as pageArea.
        tapView(viewer.docView, page.getLeft() + 150 * scale, page.getTop() + 170 * scale);
    }

    private static void tap(RecyclerView list, View row) {
        tapView(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    private static void tapView(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.idle();
    }

    // A drag over the document view from its middle, fast (a fling) or held still at its end.
    private static void swipe(MyPDFActivity viewer, float dx, float dy, boolean fling) {
        View view = viewer.docView;
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A fling releases 50 ms after down. A held drag waits 400 ms, and its second move at the
        // same spot makes the release speed close to zero.
        long end = t + (fling ? 50 : 400);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        // This repeat move at the end point is what separates a held drag from a fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, end, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, end + 10, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        frames(viewer, 2);
    }

    // Draws the window frame by frame, so that animations and layout run.
    static void frames(Activity activity, int count) {
        View window = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            window.draw(new Canvas(frame));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Returns null when the view has no such child, so a row without a name simply fails to
        // match.
        return view == null ? null : view.getText().toString();
    }

    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        // Depth-first search in child order. The first match found wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- documents

    private static void protect(File file, String password) throws Exception {
        try (PDDocument document = PDDocument.load(file)) {
            // The owner password differs from the user password, so "pw1" opens the document as a
            // user would.
            document.protect(new StandardProtectionPolicy("owner-" + password, password, new AccessPermission()));
            document.save(file);
        }
    }

    // A chain of entries, each one level below the one before and pointing at the page of its
    // level; those past the last page point nowhere.
    private static void addOutline(File file, int depth) throws Exception {
        try (PDDocument document = PDDocument.load(file)) {
            PDDocumentOutline outline = new PDDocumentOutline();
            PDOutlineNode parent = outline;
            for (int level = 0; level < depth; level++) {
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle("Part " + level);
                // Levels past the page count get no destination, which gives the entries with no
                // page.
                if (level < document.getNumberOfPages()) {
                    PDPageFitDestination destination = new PDPageFitDestination();
                    destination.setPage(document.getPage(level));
                    item.setDestination(destination);
                }
                parent.addLast(item);
                parent = item;
            }
            document.getDocumentCatalog().setDocumentOutline(outline);
            document.save(file);
        }
    }

    // A link on page 1, over (100..300, 150..190) from the top-left, to page 3.
    private static void addLink(File file) throws Exception {
        try (PDDocument document = PDDocument.load(file)) {
            PDPage page = document.getPage(0);
            PDAnnotationLink link = new PDAnnotationLink();
            // PDF coordinates start at the bottom-left. A bottom of height − 190 with a height of
            // 40 puts the box 150..190 from the top, and a width of 200 spans x 100..300.
            link.setRectangle(new PDRectangle(100, page.getMediaBox().getHeight() - 190, 200, 40));
            PDPageFitDestination destination = new PDPageFitDestination();
            destination.setPage(document.getPage(2));
            PDActionGoTo action = new PDActionGoTo();
            action.setDestination(destination);
            link.setAction(action);
            page.getAnnotations().add(link);
            document.save(file);
        }
    }
}
