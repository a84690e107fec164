/*
 * Robolectric tests that start the app from its launcher and drive the navigation drawer's rows
 * and the Tools tab, checking the intents the main activity starts, the dialogs it shows and the
 * choices it saves. drawerRow opens the drawer without animation, scrolls to a row by identifier
 * and idles so that row's holder is bound before it is tapped. Changing the language or dark mode
 * recreates the screen. So recordCreatedActivities registers a lifecycle listener before launch,
 * and the last activity it records is taken as the new screen. tearDown puts back the default
 * locale captured when the test instance was built.
 */
package com.talvetia.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pdf.viewer.pdfreader.R;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The drawer's actions and the Tools tab, each reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * The store page the rate and share items are expected to point to.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.pdf.viewer.pdfreader";
    /**
     * Read when the test instance is built, before any test changes the default.
     */
    private final Locale locale = Locale.getDefault();
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStaticCaches();
        AppTestSupport.grantStorage();
    }

    @After
    public void tearDown() {
        // The app sets the process's default locale from the chosen language.
        Locale.setDefault(locale);
    }

    @Test
    public void toolsTabButtonsReachTheScannerOrAChooserAndThenTheirTool() throws Exception {
        // A two-page document gives the tools something to pick in their file chooser.
        AppTestSupport.makePdf(new File(storage, "Doc.pdf"), "One", "Two");
        MainActivity main = AppTestSupport.startFromLauncher();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_tools);
        AppTestSupport.idle();
        // The Tools tab is MainActivity's secondFragment.
        View tools = main.secondFragment.getView();

        // Scan starts ScannerActivity directly, with no chooser.
        tools.findViewById(R.id.button_tool_scan).performClick();
        assertStarted(main, ScannerActivity.class);

        // Compress first shows a file chooser; picking the PDF opens a progress dialog titled
        // Compress PDF.
        tools.findViewById(R.id.button_tool_compress).performClick();
        pickInChooser("Doc.pdf");
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Compress PDF", dialogTitle(progress));
        // The looper keeps idling until the positive button's text becomes OK.
        AppTestSupport.idleUntil(() -> progress.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString().equals("OK"));

        // Password also goes through the chooser and then shows a Set password dialog.
        tools.findViewById(R.id.button_tool_password).performClick();
        pickInChooser("Doc.pdf");
        assertEquals("Set password", dialogTitle((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void documentsItemOnlyClosesTheDrawer() {
        MainActivity main = AppTestSupport.startFromLauncher();
        // Identifier 1 is the Documents row.
        tapDrawerItem(main, 1);
        // The close animation has to run to its end before isDrawerOpen reports false.
        settle(main);
        assertFalse(main.drawer.isDrawerOpen());
        // Nothing is started, no dialog appears and the first fragment stays current.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(main.firstFragment, main.currentFragment);
    }

    @Test
    public void fileBrowserListsDocumentsAndOpensThePickedOneInTheViewer() throws Exception {
        File doc = AppTestSupport.makePdf(new File(storage, "Manuals/Report.pdf"), "Report");
        // A text file next to the PDF checks that the chooser filters out other files.
        new File(storage, "Manuals/notes.txt").createNewFile();
        MainActivity main = AppTestSupport.startFromLauncher();
        tapDrawerItem(main, 2);

        // Folders appear as chooser entries whose names end in a slash.
        pickInChooser("Manuals/");
        List<String> names = chooserEntries();
        assertTrue(names.contains("Report.pdf"));
        assertFalse(names.contains("notes.txt"));
        pickInChooser("Report.pdf");
        // The viewer is started for a result, with request code 6666 and the absolute path in the
        // file_path extra.
        ShadowActivity.IntentForResult viewer = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MyPDFActivity.class.getName(), viewer.intent.getComponent().getClassName());
        assertEquals(doc.getAbsolutePath(), viewer.intent.getStringExtra("file_path"));
        assertEquals(6666, viewer.requestCode);
    }

    @Test
    public void scannerItemOpensTheScanner() {
        MainActivity main = AppTestSupport.startFromLauncher();
        // Identifier 7 is the scanner row.
        tapDrawerItem(main, 7);
        assertStarted(main, ScannerActivity.class);
    }

    @Test
    public void rateItemOpensTheStorePageAndRemembersIt() {
        MainActivity main = AppTestSupport.startFromLauncher();
        tapDrawerItem(main, 3);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        // The rate flag is stored in the package-named preferences that prefs opens.
        assertTrue(prefs(main).getBoolean("rate", false));
    }

    @Test
    public void shareItemSharesTheStoreLinkThroughAChooser() {
        MainActivity main = AppTestSupport.startFromLauncher();
        // Identifier 4 wraps an ACTION_SEND text intent in a chooser titled Share app.
        tapDrawerItem(main, 4);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The text starts with a fixed sentence and then the store link with the http scheme in
        // place of https.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Read and scan PDF files with this app: "
                + STORE.replace("https", "http")));
    }

    @Test
    public void contactItemWritesAMailToSupportThroughAChooser() {
        MainActivity main = AppTestSupport.startFromLauncher();
        // Identifier 5 wraps an ACTION_SENDTO mail intent in a chooser.
        tapDrawerItem(main, 5);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("PDF Reader feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body carries an AppVer line after a newline.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\nAppVer:"));
    }

    @Test
    public void languageIsSavedAndTheScreenComesBackInIt() {
        // The listener must be registered before launch so the screen created by the language
        // change is recorded.
        List<Activity> created = recordCreatedActivities();
        MainActivity main = AppTestSupport.startFromLauncher();
        // Moving to Tools first lets the test check that the rebuilt screen comes back on
        // Documents.
        main.bottomNav.setSelectedItemId(R.id.navigation_tools);
        tapDrawerItem(main, 6);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("French", languages.getListView().getAdapter().getItem(3));
        // Item 3 is French; a null view is enough for the list's click handling here.
        languages.getListView().performItemClick(null, 3, 3);
        AppTestSupport.idle();

        // The chosen language code is saved in Paper under key_language.
        assertEquals("fr", Paper.book().read("key_language"));
        // The last created activity is the rebuilt screen, and the old one must be destroyed.
        MainActivity again = (MainActivity) created.get(created.size() - 1);
        assertTrue(again != main && main.isDestroyed());
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Outils", again.bottomNav.getMenu().findItem(R.id.navigation_tools).getTitle().toString());
        // One fragment per tab, not the old ones beside the new ones.
        List<Fragment> tabs = again.getSupportFragmentManager().getFragments();
        // Exactly one fragment per tab, three in all.
        assertEquals(3, tabs.size());
        assertTrue(tabs.contains(again.firstFragment) && tabs.contains(again.secondFragment));
        // The bar highlights the tab that is shown: Documents.
        assertEquals(R.id.navigation_home, again.bottomNav.getSelectedItemId());
        assertTrue(again.firstFragment.isVisible() && again.secondFragment.isHidden());
    }

    @Test
    public void darkModeSwitchSavesTheChoiceAndBringsTheScreenBackDarkThenLight() {
        List<Activity> created = recordCreatedActivities();
        MainActivity main = AppTestSupport.startFromLauncher();
        assertFalse(isDark(main));

        // Flipping the switch rebuilds the screen, and the newest activity is the dark one.
        flipDarkSwitch(main);
        MainActivity dark = (MainActivity) created.get(created.size() - 1);
        assertTrue(prefs(main).getBoolean("dark_theme", false));
        assertTrue(isDark(dark));
        // The next start of the app reads the saved choice.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The field is cleared and onCreate is run again to show that the value comes back from
        // the saved preference.
        app.isDarkTheme = false;
        app.onCreate();
        assertTrue(app.isDarkTheme);

        flipDarkSwitch(dark);
        MainActivity light = (MainActivity) created.get(created.size() - 1);
        // Turning the switch off saves false, and the rebuilt screen is light.
        assertFalse(prefs(main).getBoolean("dark_theme", true));
        assertFalse(isDark(light));
    }

    // Dark: the theme is not a light one and the toolbar takes the dark primary colour.
    private static boolean isDark(MainActivity activity) {
        TypedValue light = new TypedValue();
        // A resolved data value of 0 means isLightTheme is false, so the theme is dark.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        int toolbar = ((ColorDrawable) activity.toolbar.getBackground()).getColor();
        // The toolbar colour must agree with the theme: colorPrimaryDark exactly when the theme is
        // dark.
        assertEquals(light.data == 0, toolbar == activity.getColor(R.color.colorPrimaryDark));
        return light.data == 0;
    }

    private static void flipDarkSwitch(MainActivity main) {
        // Identifier 9 is the row holding the dark-mode switch.
        View row = drawerRow(main, 9);
        ((CompoundButton) row.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_switch)).performClick();
        AppTestSupport.idle();
    }

    // Taps the drawer row with this identifier, as the user does with the drawer open.
    static void tapDrawerItem(MainActivity main, long identifier) {
        drawerRow(main, identifier).performClick();
        AppTestSupport.idle();
    }

    private static View drawerRow(MainActivity main, long identifier) {
        // The false argument opens the drawer without animation.
        main.drawer.getDrawerLayout().openDrawer(main.drawer.getSlider(), false);
        RecyclerView list = main.drawer.getRecyclerView();
        // The identifier is mapped to an adapter position and scrolled into view. Three 16 ms
        // steps let the list lay out and bind that row; if it is still unbound,
        // findViewHolderForAdapterPosition gives null and the call fails.
        int position = main.drawer.getPosition(identifier);
        list.scrollToPosition(position);
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // Draws frames so the drawer's animation runs to its end.
    private static void settle(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // The window must already be laid out, since a bitmap with zero width or height cannot be
        // created.
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Sixty frames of 16 ms, about 960 ms, each drawn into the bitmap so the animation moves
        // on.
        for (int i = 0; i < 60; i++) {
            window.draw(new Canvas(frame));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    static void assertStarted(Activity from, Class<? extends Activity> type) {
        // This consumes the next started intent, so a second call sees the one after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    static SharedPreferences prefs(Activity activity) {
        // Preferences named after the package, opened private, where these tests read the rate and
        // dark_theme flags.
        return activity.getSharedPreferences(activity.getPackageName(), Activity.MODE_PRIVATE);
    }

    static List<Activity> recordCreatedActivities() {
        List<Activity> created = new ArrayList<>();
        // Only creation is recorded, in order, so the last entry is the newest activity.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                created.add(activity);
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        return created;
    }

    private static ListView chooserList() {
        // The first ListView inside the newest dialog's window, found depth first.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    }

    private static List<String> chooserEntries() {
        ListView list = chooserList();
        List<String> names = new ArrayList<>();
        // Every adapter item is read, not only the visible rows, and each is expected to be a
        // String.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }

    // Taps the entry with this name in the file chooser the app shows.
    static void pickInChooser(String name) {
        int position = chooserEntries().indexOf(name);
        // A missing entry fails with its name as the message.
        assertTrue(name, position >= 0);
        chooserList().performItemClick(null, position, position);
        AppTestSupport.idle();
    }

    private static String dialogTitle(AlertDialog dialog) {
        // The title view is found by AppCompat's alertTitle id.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static <T extends View> T find(View view, Class<T> type) {
        // The search is depth first in child order, and it checks the starting view itself first;
        // it returns null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
