/*
 * Drives the app's Documents tab under Robolectric the way a user would. Each test writes files
 * into the emulated external storage and starts the app from its launcher through start(), which
 * waits for the folder scan. It then taps rows, menus and dialog buttons, and checks the shown
 * list, the files on disk, the values the app keeps in Paper and the intents it starts. The static
 * helpers at the end read STORAGE, which setUp sets, and DocumentsRenderTest uses them too. They
 * find rows by shown name and dialog entries by their text. tearDown sets the static
 * AppHelper.gridColumns back to 3, so a column choice made in one test does not carry over to the
 * next.
 */
package com.talvetia.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.pdf.viewer.pdfreader.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppUtils;
import app.files.FileListController;
import app.home.HomeFragment;
import app.util.AppHelper;

import io.paperdb.Paper;

/** The Documents tab and its file actions, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    // The scan folder of the test's device.
    static File STORAGE;

    @Before
    public void setUp() throws Exception {
        // Clears Paper's and FileProvider's static caches, since each test gets new folders.
        AppTestSupport.resetStaticCaches();
        // Each test gets a new storage directory, and STORAGE must follow it before any helper
        // builds a path from it.
        STORAGE = Environment.getExternalStorageDirectory();
    }

    @After
    public void tearDown() {
        // The column choice made in the grid test lands in this static field, which outlives the
        // test.
        AppHelper.gridColumns = 3;
    }

    @Test
    public void startListsTheDocumentsOfTheScanFolderAndCachesThem() throws Exception {
        // With nothing in the folder the empty text shows and the list is hidden.
        HomeFragment home = start();
        assertEquals(View.VISIBLE, home.emptyView.getVisibility());
        assertEquals(View.GONE, home.recyclerView.getVisibility());

        // A PDF in a subfolder is found too, while notes.txt is not listed; Novel.pdf is dated one
        // day (86,400,000 ms) earlier, so the newest-first order is fixed.
        File report = AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), "Report");
        File novel = AppTestSupport.makePdf(new File(STORAGE, "Books/Novel.pdf"), "Chapter 1", "Chapter 2");
        new File(STORAGE, "notes.txt").createNewFile();
        novel.setLastModified(report.lastModified() - 86_400_000L);
        // A second start scans again and picks up the files just written.
        home = start();
        assertEquals(View.GONE, home.emptyView.getVisibility());
        assertEquals(View.GONE, home.loadingView.getVisibility());
        // With no folder chosen, the scan folder is the storage root.
        assertEquals(STORAGE.getAbsolutePath(), home.scanFolderText.getText().toString());
        // Newest first; name, size and date as the row binds them.
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        List<String> rows = new ArrayList<>();
        for (FileListController.ThumbnailHolder row : rows(home)) {
            rows.add(row.nameView.getText() + " | " + row.infoView.getText());
        }
        assertEquals(Arrays.asList("Report.pdf | " + AppUtils.formatFileSize(report) + "  " + day.format(new Date(report.lastModified())),
                "Novel.pdf | " + AppUtils.formatFileSize(novel) + "  " + day.format(new Date(novel.lastModified()))), rows);
        // The scan result is cached in Paper under "list_local_" plus the folder path with each
        // '/' turned into '_', so /a/b becomes list_local__a_b; it is compared as a set because
        // only the content is checked.
        List<String> cached = Paper.book().read("list_local_" + STORAGE.getAbsolutePath().replace("/", "_"));
        assertEquals(new HashSet<>(Arrays.asList(report.getAbsolutePath(), novel.getAbsolutePath())), new HashSet<>(cached));
    }

    @Test
    public void grantingStorageCopiesTheSampleOnceAndLoadsTheList() throws Exception {
        // No grantStorage here, so the app shows its own prompt; its Allow entry makes the app
        // request WRITE_EXTERNAL_STORAGE.
        AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), "Report");
        MainActivity main = AppTestSupport.startFromLauncher();
        HomeFragment home = (HomeFragment) main.firstFragment;
        click(ShadowDialog.getLatestDialog(), "Allow");
        assertEquals(WRITE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The user allows it in the system dialog.
        shadowOf(main.getApplication()).grantPermissions(WRITE);
        // Request code 1, the same one deny() uses; the fragment's handler is called directly
        // because Robolectric shows no system dialog to answer.
        home.onRequestPermissionsResult(1, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        scanned(home);
        assertEquals(Arrays.asList("Report.pdf"), names(home));
        // Granting access also copies a sample PDF into the app's external files folder, and sets
        // copy_sample to true in Paper.
        File sample = new File(main.getExternalFilesDir(null), "sample.pdf");
        try (PDDocument document = PDDocument.load(sample)) {
            assertTrue(document.getNumberOfPages() > 0);
        }
        assertTrue(Paper.book().read("copy_sample", false));

        // Next start: all-files access (Android 11+) is not allowed yet, and the sample is not copied again.
        sample.delete();
        // The volume is added again, and all-files access is set back to MODE_DEFAULT, so the next
        // start takes the Android 11+ path and asks for it.
        ShadowEnvironment.addExternalDir("storage");
        main.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), main.getPackageName(), AppOpsManager.MODE_DEFAULT);
        main = AppTestSupport.startFromLauncher();
        Dialog allFiles = ShadowDialog.getLatestDialog();
        assertTrue(texts(allFiles).contains("Allow access to manage all files"));
        // Confirming the dialog sends the user to the system page for all-files access for this
        // app's package.
        press(allFiles, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:com.pdf.viewer.pdfreader", settings.getDataString());
        // copy_sample is still true, so the sample deleted above is not copied again.
        assertFalse(sample.exists());
    }

    @Test
    public void denyingStorageClosesTheAppOrSendsTheUserToSettings() throws Exception {
        // Storage is not granted here, so the app's own permission prompt is the latest dialog.
        MainActivity main = AppTestSupport.startFromLauncher();
        click(ShadowDialog.getLatestDialog(), "Allow");
        // Denied once: Android can still ask again, so the app closes.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        deny(main);
        assertTrue(main.isFinishing());

        // Denied for good: a dialog leads to the app's settings page.
        main = AppTestSupport.startFromLauncher();
        // The second start shows the prompt again because access was never granted.
        click(ShadowDialog.getLatestDialog(), "Allow");
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        deny(main);
        // A permanent denial leaves the activity open and shows the Storage permission dialog
        // instead.
        assertFalse(main.isFinishing());
        AlertDialog denied = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(denied).contains("Storage permission"));
        // The negative button does not end it: a second dialog appears, and its positive button
        // opens this app's details page in Settings and closes that dialog.
        press(denied, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again != denied && again.isShowing());
        press(again, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.pdf.viewer.pdfreader", settings.getDataString());
        assertFalse(again.isShowing());
    }

    @Test
    public void filterDialogSavesExtensionsAndSortAndTheListFollows() throws Exception {
        // b.pdf has three pages, so it is the biggest; C.pdf is a minute older and a.epub a minute
        // newer, so the default newest-first order is a.epub, b.pdf, C.pdf.
        File big = AppTestSupport.makePdf(new File(STORAGE, "b.pdf"), "one", "two", "three");
        File small = AppTestSupport.makePdf(new File(STORAGE, "C.pdf"), "one");
        File epub = Files.write(new File(STORAGE, "a.epub").toPath(), new byte[10]).toFile();
        small.setLastModified(big.lastModified() - 60_000);
        epub.setLastModified(big.lastModified() + 60_000);
        HomeFragment home = start();
        assertEquals(Arrays.asList("a.epub", "b.pdf", "C.pdf"), names(home));

        // Oldest first; the ad slot stays first whatever the order.
        home.rootView.findViewById(R.id.button_filter).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.radio_ascending).performClick();
        AppTestSupport.idle();
        // adapter.paths holds full paths, with AD_MARKER at index 0 for the ad slot, ahead of the
        // sorted files.
        assertEquals(Arrays.asList(FileListController.AD_MARKER, small.getAbsolutePath(), big.getAbsolutePath(),
                epub.getAbsolutePath()), home.adapter.paths);
        dialog.findViewById(R.id.checkbox_epub).performClick();
        // Unticking epub stores the remaining ticked types, comma separated, in filter_extension;
        // each click takes effect at once, with no confirm button.
        assertEquals("pdf,xps,cbz,oxps,fb2", Paper.book().read("filter_extension"));
        // Sorting by name stores sort_by 1 and keeps order 0 from the Ascending choice above;
        // b.pdf comes before C.pdf, so names are compared without regard to case.
        dialog.findViewById(R.id.radio_name).performClick();
        AppTestSupport.idle();
        assertEquals(Arrays.asList("b.pdf", "C.pdf"), names(home));
        assertEquals(1, (int) Paper.book().read("sort_by"));
        assertEquals(0, (int) Paper.book().read("sort_by_order"));
        // Size ascending stores sort_by 2: the one-page C.pdf comes before the three-page b.pdf.
        dialog.findViewById(R.id.radio_size).performClick();
        AppTestSupport.idle();
        assertEquals(Arrays.asList("C.pdf", "b.pdf"), names(home));
        assertEquals(2, (int) Paper.book().read("sort_by"));

        // The next start reads them back.
        home = start();
        // A fresh start reads filter_extension, sort_by and sort_by_order back from Paper, so the
        // epub stays hidden and the size order holds.
        assertEquals(Arrays.asList("C.pdf", "b.pdf"), names(home));

        // With no type ticked nothing is listed, not even the ad slot, and the empty text shows.
        home.rootView.findViewById(R.id.button_filter).performClick();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Unticking the five remaining types leaves none ticked.
        for (int box : new int[]{R.id.checkbox_pdf, R.id.checkbox_xps, R.id.checkbox_cbz, R.id.checkbox_oxps, R.id.checkbox_fb2}) {
            dialog.findViewById(box).performClick();
        }
        AppTestSupport.idle();
        // No type ticked is stored as an empty string.
        assertEquals("", Paper.book().read("filter_extension"));
        assertTrue(home.adapter.paths.isEmpty());
        assertEquals(View.VISIBLE, home.emptyView.getVisibility());
    }

    @Test
    public void chosenScanFolderIsListed() throws Exception {
        AppTestSupport.makePdf(new File(STORAGE, "Top.pdf"), "top");
        AppTestSupport.makePdf(new File(STORAGE, "Work/Plan.pdf"), "plan");
        HomeFragment home = start();
        // The chooser lists subfolders with a trailing slash, such as "Work/"; picking one and
        // confirming scans only that folder, so Top.pdf drops out.
        home.rootView.findViewById(R.id.button_folder).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(texts(chooser).contains("Choose a folder"));
        ListView folders = (ListView) views(chooser).stream().filter(v -> v instanceof ListView).findFirst().get();
        int work = ((ArrayAdapter<String>) folders.getAdapter()).getPosition("Work/");
        folders.performItemClick(null, work, work);
        press(chooser, DialogInterface.BUTTON_POSITIVE);
        scanned(home);
        File folder = new File(STORAGE, "Work");
        assertEquals(Arrays.asList("Plan.pdf"), names(home));
        assertEquals(folder.getAbsolutePath(), home.scanFolderText.getText().toString());
        // The chosen folder is kept in Paper under current_scan_folder, and the folder text shows
        // its full path.
        assertEquals(folder.getAbsolutePath(), Paper.book().read("current_scan_folder"));
    }

    @Test
    public void toolbarSearchFiltersTheList() throws Exception {
        for (String name : new String[]{"Invoice.pdf", "Report.pdf", "old-invoice.pdf"}) {
            AppTestSupport.makePdf(new File(STORAGE, name), name);
        }
        HomeFragment home = start();
        MainActivity main = (MainActivity) home.hostActivity;
        // The search view is the action view of the activity's options menu, not part of the
        // fragment.
        SearchView search = (SearchView) main.optionsMenu.findItem(R.id.appSearchBar).getActionView();
        // Matching ignores case and finds the query anywhere in the name: "INV" matches both
        // Invoice.pdf and old-invoice.pdf, but not Report.pdf.
        search.setQuery("INV", false);
        assertEquals(new HashSet<>(Arrays.asList("Invoice.pdf", "old-invoice.pdf")), new HashSet<>(names(home)));
        // No name holds the word: the ad slot goes too and the empty text shows.
        search.setQuery("zzz", false);
        assertTrue(home.adapter.paths.isEmpty());
        assertEquals(View.VISIBLE, home.emptyView.getVisibility());
        // An empty query brings back all three files.
        search.setQuery("", false);
        assertEquals(3, names(home).size());
    }

    @Test
    public void viewButtonSwitchesListAndGridWithTheChosenColumns() throws Exception {
        AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), "Report");
        HomeFragment home = start();
        MainActivity main = (MainActivity) home.hostActivity;
        // The tab starts as a grid with 3 columns.
        assertEquals(3, home.layoutManager.getSpanCount());

        // The first tap switches to a list: one span, rows of view type 1, and is_view_grid false
        // in Paper.
        main.findViewById(R.id.appViewList).performClick();
        AppTestSupport.idle();
        assertEquals(1, home.layoutManager.getSpanCount());
        assertEquals(1, row(home, "Report.pdf").getItemViewType());
        assertFalse(Paper.book().read("is_view_grid", true));

        // In list mode the button first asks for the number of columns.
        main.findViewById(R.id.appViewList).performClick();
        PopupMenu columns = ShadowPopupMenu.getLatestPopupMenu();
        // In the column popup, item index 2 carries the title "4 columns".
        MenuItem four = columns.getMenu().getItem(2);
        assertEquals("4 columns", four.getTitle().toString());
        // The popup's listener is called directly, as a tap on that item would.
        shadowOf(columns).getOnMenuItemClickListener().onMenuItemClick(four);
        AppTestSupport.idle();
        assertEquals(4, home.layoutManager.getSpanCount());
        // Grid rows use view type 2; both the grid flag and the column count are stored in Paper.
        assertEquals(2, row(home, "Report.pdf").getItemViewType());
        assertTrue(Paper.book().read("is_view_grid", false));
        assertEquals(4, (int) Paper.book().read("num_of_grid_col"));
    }

    @Test
    public void adSlotComesOnlineAndGoesForProUsers() throws Exception {
        AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), "Report");
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the list holds no ad slot; the saved NetworkInfo is put back
        // before the second start.
        shadowOf(network).setActiveNetworkInfo(null);
        HomeFragment home = start();
        assertEquals(Arrays.asList(report()), home.adapter.paths);

        shadowOf(network).setActiveNetworkInfo(online);
        home = start();
        assertEquals(Arrays.asList(FileListController.AD_MARKER, report()), home.adapter.paths);
        ((MainActivity) home.hostActivity).markAsPro(false);
        AppTestSupport.idle();
        assertEquals(Arrays.asList(report()), home.adapter.paths);
    }

    @Test
    public void moreMenuOffersTheActionsOfTheFileType() throws Exception {
        AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), "Report");
        Files.write(new File(STORAGE, "Book.epub").toPath(), new byte[10]);
        HomeFragment home = start();
        // The menu dialog's first text is the file's full path; a PDF adds Set password and
        // Compress PDF to the four entries every type gets.
        row(home, "Report.pdf").moreButton.performClick();
        assertEquals(Arrays.asList(report(), "Details", "Set password", "Compress PDF", "Rename", "Delete", "Share"),
                texts(ShadowDialog.getLatestDialog()));
        row(home, "Book.epub").moreButton.performClick();
        assertEquals(Arrays.asList(new File(STORAGE, "Book.epub").getAbsolutePath(), "Details", "Rename", "Delete", "Share"),
                texts(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void detailsShowNamePathDateAndSize() throws Exception {
        File report = AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), "Report");
        HomeFragment home = start();
        menu(home, "Report.pdf", "Details");
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(texts(details).contains("Properties"));
        // The message is made of labelled lines separated by blank lines, with the date as
        // dd/MM/yyyy HH:mm:ss and the size as formatFileSize gives it.
        assertEquals("File Name: Report.pdf\n\nPath: " + report + "\n\nLast Modified: "
                + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(report.lastModified()))
                + "\n\nSize: " + AppUtils.formatFileSize(report), message(details));
    }

    @Test
    public void renameMovesTheFileAndItsRecords() throws Exception {
        AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), "Report");
        // Both the history list and the value stored under the file's bare name must follow the
        // file to its new name.
        Paper.book().write("list_history", new ArrayList<>(Arrays.asList("/x.pdf", report())));
        Paper.book().write("Report.pdf", 4);
        HomeFragment home = start();
        menu(home, "Report.pdf", "Rename");
        // The name is typed without an extension, and .pdf is added back.
        rename("Summary");
        assertEquals("File renamed", ShadowToast.getTextOfLatestToast());
        String summary = new File(STORAGE, "Summary.pdf").getAbsolutePath();
        assertTrue(new File(summary).exists());
        assertFalse(new File(report()).exists());
        // The history entry is replaced where it stood, and the value stored under Report.pdf
        // moves to the Summary.pdf key.
        assertEquals(Arrays.asList("/x.pdf", summary), Paper.book().read("list_history"));
        assertEquals(4, (int) Paper.book().read("Summary.pdf"));
        assertFalse(Paper.book().contains("Report.pdf"));
        scanned(home);
        assertEquals(Arrays.asList("Summary.pdf"), names(home));
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() throws Exception {
        AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), "Report");
        AppTestSupport.makePdf(new File(STORAGE, "Keep.pdf"), "Keep");
        HomeFragment home = start();
        menu(home, "Report.pdf", "Delete");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Delete asks first, naming the file.
        assertEquals("Do you want to delete Report.pdf?", message(ask));
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        // The file is gone from disk, and after a rescan only Keep.pdf is listed.
        assertFalse(new File(report()).exists());
        scanned(home);
        assertEquals(Arrays.asList("Keep.pdf"), names(home));
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        File report = AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), "Report");
        HomeFragment home = start();
        menu(home, "Report.pdf", "Share");
        // Share starts a chooser titled "Share with", which wraps an ACTION_SEND of type
        // application/pdf.
        Intent chooser = shadowOf(home.hostActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI of the app's FileProvider authority, not a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.pdf.viewer.pdfreader.provider", uri.getAuthority());
        // The receiving app reads the file through the URI.
        try (InputStream in = home.hostActivity.getContentResolver().openInputStream(uri)) {
            assertTrue(Arrays.equals(Files.readAllBytes(report.toPath()), in.readAllBytes()));
        }
    }

    @Test
    public void passwordIsSetAndRemoved() throws Exception {
        // Far larger than pdfbox's 4 KB read buffer, and saved over itself.
        String[] pages = new String[200];
        // 200 one-line pages; joined with newlines they equal what the text stripper returns once
        // trimmed.
        for (int i = 0; i < pages.length; i++) {
            pages[i] = "Page " + i;
        }
        AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), pages);
        String all = String.join("\n", pages);
        HomeFragment home = start();
        menu(home, "Report.pdf", "Set password");
        password("s3cret", false);
        assertEquals("Password set", ShadowToast.getTextOfLatestToast());
        scanned(home);
        // The file now opens only with the password, and with it all 200 pages come back, so
        // nothing was lost while the file was rewritten in place.
        assertThrows(InvalidPasswordException.class, () -> PDDocument.load(new File(report())).close());
        assertEquals(all, text(PDDocument.load(new File(report()), "s3cret")));

        // For a protected file the menu offers Remove password in place of Set password.
        menu(home, "Report.pdf", "Remove password");
        password("s3cret", false);
        assertEquals("Password removed", ShadowToast.getTextOfLatestToast());
        assertEquals(all, text(PDDocument.load(new File(report()))));
    }

    // --- rules the jobs rest on ---

    @Test
    public void documentsAreMatchedByExtensionOnly() throws Exception {
        // Every file is a single byte; matching ignores case and reaches into subfolders, so B.PDF
        // and i/j.epub are listed, while f.pdf.bak, gpdf and h.txt are not.
        new File(STORAGE, "i").mkdirs();
        for (String name : new String[]{"a.pdf", "B.PDF", "c.cbz", "d.oxps", "e.fb2", "f.pdf.bak", "gpdf", "h.txt", "i/j.epub"}) {
            Files.write(new File(STORAGE, name).toPath(), new byte[1]);
        }
        HomeFragment home = start();
        assertEquals(new HashSet<>(Arrays.asList("a.pdf", "B.PDF", "c.cbz", "d.oxps", "e.fb2", "j.epub")), new HashSet<>(names(home)));
        // The PDF menu needs the lower-case extension: "B.PDF" gets the short menu.
        row(home, "B.PDF").moreButton.performClick();
        // Five texts: the path plus the four common actions.
        assertEquals(5, texts(ShadowDialog.getLatestDialog()).size());
    }

    @Test
    public void renameKeepsExistingFilesAndTheExtension() throws Exception {
        AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), "Report");
        File other = AppTestSupport.makePdf(new File(STORAGE, "Other.pdf"), "Other");
        HomeFragment home = start();
        menu(home, "Report.pdf", "Rename");
        // Renaming onto an existing name is refused with a toast, and both files keep their
        // content.
        rename("Other");
        assertEquals(other.getAbsolutePath() + " already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(report()).exists());
        assertEquals("Other", text(PDDocument.load(other)));

        // An empty name keeps only the extension.
        menu(home, "Report.pdf", "Rename");
        // An empty name is accepted and only the extension is left, giving a file named .pdf.
        rename("");
        assertEquals("File renamed", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(STORAGE, ".pdf").exists());
        assertFalse(new File(report()).exists());
    }

    @Test
    public void passwordMistakesLeaveTheFileAsItWas() throws Exception {
        AppTestSupport.makePdf(new File(STORAGE, "Report.pdf"), "Secret page");
        HomeFragment home = start();
        menu(home, "Report.pdf", "Set password");
        // A blank password is refused before any file is touched.
        password("", false);
        assertEquals("The password can't be blank", ShadowToast.getTextOfLatestToast());
        // A copy gets the password; the original stays open.
        menu(home, "Report.pdf", "Set password");
        // With the save-copy box ticked, the password goes on Report_encrypted.pdf beside the
        // original, which stays readable without one.
        password("s3cret", true);
        File copy = new File(STORAGE, "Report_encrypted.pdf");
        assertEquals("Secret page", text(PDDocument.load(copy, "s3cret")));
        assertEquals("Secret page", text(PDDocument.load(new File(report()))));

        // The copy gets a row only after a rescan.
        scanned(home);
        menu(home, "Report_encrypted.pdf", "Remove password");
        // A wrong password leaves the copy protected.
        password("wrong", false);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertThrows(InvalidPasswordException.class, () -> PDDocument.load(copy).close());
        // Compress is refused for a protected file, and no _compressed copy is written.
        menu(home, "Report_encrypted.pdf", "Compress PDF");
        assertEquals("Remove the password first", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(STORAGE, "Report_encrypted_compressed.pdf").exists());
    }

    // --- helpers shared with DocumentsRenderTest ---

    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Grants storage access first so no permission prompt holds up the scan, then starts from the
     * launcher and waits until the list is filled.
     */
    static HomeFragment start() throws Exception {
        AppTestSupport.grantStorage();
        MainActivity main = AppTestSupport.startFromLauncher();
        HomeFragment home = (HomeFragment) main.firstFragment;
        scanned(home);
        return home;
    }

    // Waits for the folder scan to reach the list.
    static void scanned(HomeFragment home) throws Exception {
        // The adapter stays null until the first scan delivers, so isLoading being false is not
        // enough on its own.
        AppTestSupport.idleUntil(() -> !home.isLoading && home.adapter != null);
    }

    // Names shown, in order, without the ad slot.
    static List<String> names(HomeFragment home) {
        // Works on adapter.paths, not on the views, so it also sees rows that are not laid out.
        List<String> names = new ArrayList<>();
        for (String path : home.adapter.paths) {
            if (!path.equals(FileListController.AD_MARKER)) {
                names.add(new File(path).getName());
            }
        }
        return names;
    }

    // The rows on screen.
    static List<FileListController.ThumbnailHolder> rows(HomeFragment home) {
        List<FileListController.ThumbnailHolder> rows = new ArrayList<>();
        // Sees only the rows currently laid out as RecyclerView children; holders of other types
        // are skipped.
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = home.recyclerView.getChildViewHolder(home.recyclerView.getChildAt(i));
            if (holder instanceof FileListController.ThumbnailHolder) {
                rows.add((FileListController.ThumbnailHolder) holder);
            }
        }
        return rows;
    }

    /**
     * Matches the exact shown name and throws AssertionError when no laid-out row has it.
     */
    static FileListController.ThumbnailHolder row(HomeFragment home, String name) {
        for (FileListController.ThumbnailHolder row : rows(home)) {
            if (row.nameView.getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    // Taps the row's more button, then the menu entry.
    static void menu(HomeFragment home, String name, String action) {
        // Opens the more menu dialog, then clicks the entry whose text is exactly the given
        // action.
        row(home, name).moreButton.performClick();
        click(ShadowDialog.getLatestDialog(), action);
    }

    static String report() {
        return new File(STORAGE, "Report.pdf").getAbsolutePath();
    }

    // The user answers the system's permission dialog with "Deny".
    static void deny(MainActivity main) {
        ((HomeFragment) main.firstFragment).onRequestPermissionsResult(1, new String[]{WRITE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs what the denial handler posted to the main looper, such as finishing or showing a
        // dialog.
        AppTestSupport.idle();
    }

    static void rename(String name) {
        // The latest dialog must be the rename dialog with its R.id.input field, or the cast
        // fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(name);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    static void password(String password, boolean copy) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(password);
        ((CheckBox) dialog.findViewById(R.id.checkbox_save_copy)).setChecked(copy);
        // Sets both the password field and the save-copy box before confirming, so each call
        // states the box's value.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    static String text(PDDocument document) throws Exception {
        // Closes the given document even when stripping fails; trim drops the trailing line break
        // the stripper adds.
        try (PDDocument open = document) {
            return new PDFTextStripper().getText(open).trim();
        }
    }

    static String message(Dialog dialog) {
        // Reads the framework message view of an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    // Every view of the dialog, breadth first.
    static List<View> views(Dialog dialog) {
        // The list grows while it is walked: each group's children are appended and visited later,
        // which gives breadth-first order with the decor view first.
        List<View> all = new ArrayList<>(Arrays.asList(dialog.getWindow().getDecorView()));
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) all.get(i)).getChildCount(); j++) {
                    all.add(((ViewGroup) all.get(i)).getChildAt(j));
                }
            }
        }
        return all;
    }

    static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        for (View view : views(dialog)) {
            // Empty TextViews are skipped; the order follows views(), so a dialog's title and
            // first entries come first.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    // Taps a button of an AlertDialog (androidx or framework).
    static void press(Dialog dialog, int which) {
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which)).performClick();
        // Idles after the click so that handlers posted to the main looper have run.
        AppTestSupport.idle();
    }

    static void click(Dialog dialog, String text) {
        // Clicks the first TextView, in breadth-first order, whose text equals the given one, then
        // idles; throws AssertionError if none matches.
        for (View view : views(dialog)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                AppTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
