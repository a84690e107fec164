/*
 * Robolectric tests that start the app from its launcher and drive the Favorites tab, the tag
 * manager screen and the viewer's Edit Tags dialog, checking both what the views show and what is
 * stored in Paper. Each test writes Paper keys (list_tags, list_tag_id_N, current_tag_id) before
 * MainActivity starts, so the app reads the seeded state when it starts. The helpers read chip
 * texts, recycler rows and dialog check states. Most of them call settle first, which waits on the
 * thumbnail executor and idles the main looper, so layout and thumbnail work are done before views
 * are read.
 */
package com.talvetia.pdfreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.pdf.viewer.pdfreader.R;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.ads.AppUtils;
import app.favorites.FavoriteFragment;
import app.files.FileListController;
import app.model.TagItem;
import app.util.AppHelper;

/** The Favorites tab, its tag bar, the tag manager and the viewer's Edit Tags dialog. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Test PDFs are written under Robolectric's external storage directory, so their paths are the
     * ones the app lists.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        // Runs before each test and before any activity starts, so the app only sees state the
        // test itself writes.
        AppTestSupport.resetStaticCaches();
        AppTestSupport.grantStorage();
    }

    @Test
    public void favoritesTabListsTheChosenTagsDocumentsInGridOrList() throws Exception {
        String report = AppTestSupport.makePdf(new File(storage, "Report.pdf"), "Report").getPath();
        String invoice = AppTestSupport.makePdf(new File(storage, "Invoice.pdf"), "Invoice").getPath();
        // Only a path; the file is never created, so tag 0 holds one existing and one missing
        // document.
        String gone = new File(storage, "Gone.pdf").getPath();
        Paper.book().write("list_tag_id_0", new ArrayList<>(Arrays.asList(report, gone)));
        Paper.book().write("list_tag_id_1", new ArrayList<>(Arrays.asList(invoice)));
        MainActivity main = AppTestSupport.startFromLauncher();
        FavoriteFragment favorites = showFavorites(main);

        // No list_tags key is written, so these three chips are the app's own default tags.
        assertEquals(Arrays.asList("Favorites", "Work", "Learning"), chipNames(favorites));
        // The current tag (0 at first) is shown; its missing file is dropped from the list and from
        // Paper.
        assertEquals(Arrays.asList("Report.pdf"), shownNames(favorites, 2));
        // Reading the key back shows the app rewrote the list without the missing path.
        assertEquals(Arrays.asList(report), Paper.book().read("list_tag_id_0"));

        chip(favorites, "Work").performClick();
        assertEquals(Arrays.asList("Invoice.pdf"), shownNames(favorites, 2));
        // The clicked chip's tag id is saved, here 1 for Work.
        assertEquals(1, (int) Paper.book().read("current_tag_id"));
        // The view switch turns the grid into a list.
        shadowOf(main).clickMenuItem(R.id.appViewList);
        // View type 1 means list cells, and shownNames also checks that the span count dropped to
        // 1.
        assertEquals(Arrays.asList("Invoice.pdf"), shownNames(favorites, 1));

        // Learning is tag 2, which has no stored list, so the empty view replaces the recycler.
        chip(favorites, "Learning").performClick();
        settle();
        assertEquals(View.VISIBLE, favorites.rootView.findViewById(R.id.list_empty).getVisibility());
        assertEquals(View.GONE, favorites.recyclerView.getVisibility());
    }

    @Test
    public void expandToggleLiftsTheTagBarsCapAndRestoresIt() throws Exception {
        List<TagItem> tags = new ArrayList<>();
        // Thirty chips are enough to overflow the collapsed bar's height cap.
        for (int i = 0; i < 30; i++) {
            tags.add(new TagItem(i, "Tag " + i));
        }
        Paper.book().write("list_tags", tags);
        MainActivity main = AppTestSupport.startFromLauncher();
        FavoriteFragment favorites = showFavorites(main);
        View bar = favorites.rootView.findViewById(R.id.layout_tags);
        View button = favorites.rootView.findViewById(R.id.button_expand);
        // The cap is 120dp in pixels; for example, density 1.0 gives 120 and density 2.0 gives
        // 240.
        int cap = Math.round(120 * main.getResources().getDisplayMetrics().density);
        assertEquals(cap, bar.getHeight());

        // The first click expands the bar past the cap and turns the arrow upside down.
        button.performClick();
        settle();
        assertTrue(bar.getHeight() > cap);
        assertEquals(180f, button.getRotation(), 0f);

        button.performClick();
        settle();
        // After collapsing, both the measured height and the layout parameter must be back at the
        // cap.
        assertEquals(cap, bar.getHeight());
        assertEquals(cap, bar.getLayoutParams().height);
        assertEquals(0f, button.getRotation(), 0f);
    }

    @Test
    public void manageTagsAddsATagThatTheFavoritesTabThenShows() throws Exception {
        MainActivity main = AppTestSupport.startFromLauncher();
        FavoriteFragment favorites = showFavorites(main);
        favorites.rootView.findViewById(R.id.button_manage).performClick();
        // The manage button starts TagsActivity from main, and startNext returns that next
        // activity.
        TagsActivity manager = (TagsActivity) AppTestSupport.startNext(main);
        assertEquals(Arrays.asList("Favorites", "Work", "Learning"), rowTexts(manager));

        addTag(manager, "Travel");
        assertEquals(Arrays.asList("Favorites", "Work", "Learning", "Travel"), rowTexts(manager));
        List<TagItem> saved = Paper.book().read("list_tags");
        // The new tag gets id 3, one past the last default id of 2.
        assertEquals(3, saved.get(3).id);
        assertEquals("Travel", saved.get(3).name);

        // The toolbar's home button finishes the manager.
        shadowOf(manager).clickMenuItem(android.R.id.home);
        assertTrue(manager.isFinishing());
        // Main is paused and resumed as on return, so the Favorites tab rebuilds its chips from
        // the saved tags.
        resume(main);
        assertEquals(Arrays.asList("Favorites", "Work", "Learning", "Travel"), chipNames(favorites));
    }

    @Test
    public void newTagsTakeTheIdAfterTheLastStoredOneAndKeepTheirNameAsTyped() throws Exception {
        // The ids jump from 0 to 7, so a new id can only come from the last stored id and not from
        // the list size.
        Paper.book().write("list_tags", new ArrayList<>(Arrays.asList(new TagItem(0, "Favorites"),
                new TagItem(7, "Work"))));
        MainActivity main = AppTestSupport.startFromLauncher();
        showFavorites(main).rootView.findViewById(R.id.button_manage).performClick();
        TagsActivity manager = (TagsActivity) AppTestSupport.startNext(main);

        // An empty name is taken as typed.
        addTag(manager, "");
        // The empty-named tag took 7 + 1 = 8, so Travel takes 9.
        addTag(manager, "Travel");
        List<TagItem> saved = Paper.book().read("list_tags");
        assertEquals(4, saved.size());
        assertEquals(8, saved.get(2).id);
        assertEquals("", saved.get(2).name);
        assertEquals(9, saved.get(3).id);
        assertEquals(Arrays.asList("Favorites", "Work", "", "Travel"), rowTexts(manager));
    }

    @Test
    public void editTagsInTheViewerFilesTheDocumentThatFavoritesThenShows() throws Exception {
        String report = AppTestSupport.makePdf(new File(storage, "Report.pdf"), "Report").getPath();
        Paper.book().write("list_tag_id_0", new ArrayList<>(Arrays.asList(report)));
        MainActivity main = AppTestSupport.startFromLauncher();
        FavoriteFragment favorites = showFavorites(main);
        // The document's row opens it in the viewer.
        rowOf(favorites, "Report.pdf").performClick();
        MyPDFActivity viewer = (MyPDFActivity) AppTestSupport.startNext(main);

        AlertDialog dialog = openEditTags(viewer);
        // One check per tag, in tag order; only Favorites (tag 0) holds the report.
        assertArrayEquals(new boolean[]{true, false, false}, checks(dialog));
        // Position 1 is Work.
        tick(dialog, 1);
        // OK adds the report to tag 1, leaves tag 0 as it was and never writes a key for tag 2.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(report), Paper.book().read("list_tag_id_0"));
        assertEquals(Arrays.asList(report), Paper.book().read("list_tag_id_1"));
        assertNull(Paper.book().read("list_tag_id_2"));

        // The viewer is expected to be finishing only after two back presses.
        viewer.onBackPressed();
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        resume(main);
        chip(favorites, "Work").performClick();
        assertEquals(Arrays.asList("Report.pdf"), shownNames(favorites, 2));
    }

    @Test
    public void editTagsTicksEveryTagHoldingTheFileAndUntickingRemovesItFromThatOneOnly() throws Exception {
        String report = AppTestSupport.makePdf(new File(storage, "Report.pdf"), "Report").getPath();
        String invoice = AppTestSupport.makePdf(new File(storage, "Invoice.pdf"), "Invoice").getPath();
        // The report is in tags 0 and 2; the invoice is only in tag 0.
        Paper.book().write("list_tag_id_0", new ArrayList<>(Arrays.asList(invoice, report)));
        Paper.book().write("list_tag_id_2", new ArrayList<>(Arrays.asList(report)));
        MainActivity main = AppTestSupport.startFromLauncher();
        // The viewer is opened straight from main here, not through the Favorites tab.
        AppUtils.openPdfViewer(main, report);
        MyPDFActivity viewer = (MyPDFActivity) AppTestSupport.startNext(main);

        // Cancel keeps the stored lists.
        AlertDialog dialog = openEditTags(viewer);
        assertArrayEquals(new boolean[]{true, false, true}, checks(dialog));
        // Unticking Favorites and then pressing Cancel must leave tag 0's list as it was.
        tick(dialog, 0);
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(invoice, report), Paper.book().read("list_tag_id_0"));

        // Reopening rebuilds the checks from storage, so Favorites is still ticked.
        dialog = openEditTags(viewer);
        assertArrayEquals(new boolean[]{true, false, true}, checks(dialog));
        // With OK, only the report leaves tag 0; the invoice stays, tag 1 stays unwritten and tag
        // 2 keeps the report.
        tick(dialog, 0);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(invoice), Paper.book().read("list_tag_id_0"));
        assertNull(Paper.book().read("list_tag_id_1"));
        assertEquals(Arrays.asList(report), Paper.book().read("list_tag_id_2"));
    }

    private static FavoriteFragment showFavorites(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_favorite);
        settle();
        return (FavoriteFragment) main.thirdFragment;
    }

    // Lays the window out and lets the thumbnail worker finish.
    private static void settle() {
        try {
            // An empty task is queued after any pending thumbnail work and awaited for up to 10
            // seconds; a timeout or failure becomes an AssertionError, so the test fails instead
            // of hanging.
            FileListController.thumbnailExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Five 16 ms steps move the main looper's clock on by 80 ms, running posted work and
        // layout passes.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    // Android pauses the main screen while another one covers it and resumes it on return.
    private static void resume(Activity activity) {
        // Activity's hidden performPause and performResume are called through reflection; the
        // false flag and the "back" reason string fill performResume's parameters.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        settle();
    }

    private static List<String> chipNames(FavoriteFragment favorites) {
        List<String> names = new ArrayList<>();
        // Chip texts are read in the group's child order, which is the order the chips are shown.
        for (int i = 0; i < favorites.tagGroup.getChildCount(); i++) {
            names.add(((Chip) favorites.tagGroup.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static Chip chip(FavoriteFragment favorites, String name) {
        // If no chip has that name, indexOf gives -1 and getChildAt returns null, so the caller's
        // click fails with a NullPointerException.
        return (Chip) favorites.tagGroup.getChildAt(chipNames(favorites).indexOf(name));
    }

    // The document names the list shows, each in a cell of the given view type (2 grid, 1 list).
    private static List<String> shownNames(FavoriteFragment favorites, int viewType) {
        settle();
        List<String> names = new ArrayList<>();
        RecyclerView list = favorites.recyclerView;
        // Only cells that are currently laid out are read, not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Holders of any other type are skipped.
            if (holder instanceof FileListController.ThumbnailHolder) {
                assertEquals(viewType, holder.getItemViewType());
                names.add(((FileListController.ThumbnailHolder) holder).nameView.getText().toString());
            }
        }
        // Grid cells share AppHelper.gridColumns spans per row; list cells use one.
        assertEquals(viewType == 2 ? AppHelper.gridColumns : 1, favorites.layoutManager.getSpanCount());
        return names;
    }

    private static View rowOf(FavoriteFragment favorites, String name) {
        RecyclerView list = favorites.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Cells are matched by their shown name text.
            if (holder instanceof FileListController.ThumbnailHolder
                    && ((FileListController.ThumbnailHolder) holder).nameView.getText().toString().equals(name)) {
                return holder.itemView;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static List<String> rowTexts(TagsActivity manager) {
        settle();
        RecyclerView list = manager.findViewById(R.id.list_tags);
        List<String> texts = new ArrayList<>();
        // Each row of the tag list is read as a TextView.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static void addTag(TagsActivity manager, String name) {
        manager.findViewById(R.id.button_add).performClick();
        // The add button opens a dialog with a text input, and this takes the newest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(name);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // OK must close the dialog; whatever name was typed, including an empty one, is accepted.
        assertFalse(dialog.isShowing());
    }

    // The viewer's more-actions bar, then its Tags control.
    private static AlertDialog openEditTags(MyPDFActivity viewer) {
        viewer.findViewById(R.id.button_more).performClick();
        viewer.findViewById(R.id.button_edit_tags).performClick();
        // The tags dialog must be showing; settle then lets its list lay out so its rows exist.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        settle();
        return dialog;
    }

    // The dialog hands a button press to its listener through the main looper.
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Without this idle, the listener would not have run when the test reads Paper.
        AppTestSupport.idle();
    }

    private static boolean[] checks(AlertDialog dialog) {
        ListView list = dialog.getListView();
        // One slot per list item, taken from the ListView's checked state.
        boolean[] checked = new boolean[list.getCount()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = list.isItemChecked(i);
        }
        return checked;
    }

    private static void tick(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // The item must be laid out, since the clicked view comes from getChildAt; the position is
        // also passed as the id.
        list.performItemClick(list.getChildAt(position), position, position);
    }
}
