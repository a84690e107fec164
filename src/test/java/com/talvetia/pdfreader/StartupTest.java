/*
 * Robolectric tests start the app from the launcher and check its main screen. They cover the
 * three bottom tabs and the drawer entries, and that picking a tab shows only that tab's fragment
 * and hides or shows the search item. They also check that back first closes an open drawer and
 * then finishes only on a second press soon after the first. Before each test, setUp clears static
 * caches and grants storage. assertShown compares currentFragment and the visibility of all three
 * tab fragments.
 */
package com.talvetia.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.pdf.viewer.pdfreader.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.base.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each launch starts without state cached by an earlier test.
        AppTestSupport.resetStaticCaches();
        AppTestSupport.grantStorage();
    }

    @Test
    public void launcherOpensMainScreenWithTabsAndDrawer() {
        MainActivity main = AppTestSupport.startFromLauncher();

        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertEquals(3, tabs.size());
        assertEquals("Documents", tabs.getItem(0).getTitle().toString());
        assertEquals("Tools", tabs.getItem(1).getTitle().toString());
        assertEquals("Favorites", tabs.getItem(2).getTitle().toString());
        assertShown(main, main.firstFragment);

        List<String> names = new ArrayList<>();
        for (IDrawerItem item : main.drawer.getDrawerItems()) {
            // Items that are not Nameable, or have no name, are skipped, so only labelled entries
            // are compared.
            if (item instanceof Nameable && ((Nameable) item).getName() != null) {
                names.add(((Nameable) item).getName().getText(main));
            }
        }
        // The list is compared in order, so reordering the drawer breaks this check.
        assertEquals(Arrays.asList("Documents", "Scanner", "File browser", "Rate app", "Share app",
                "Contact us", "Language", "Dark Mode", "Remove ads"), names);
    }

    @Test
    public void choosingATabShowsItsFragment() {
        MainActivity main = AppTestSupport.startFromLauncher();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);

        nav.setSelectedItemId(R.id.navigation_tools);
        // Idling runs the work posted by the tab change before the fragments and the menu are
        // checked.
        AppTestSupport.idle();
        assertShown(main, main.secondFragment);
        // The Tools tab has no list to search or lay out.
        assertFalse(main.optionsMenu.findItem(R.id.appSearchBar).isVisible());

        nav.setSelectedItemId(R.id.navigation_favorite);
        AppTestSupport.idle();
        assertShown(main, main.thirdFragment);
        assertTrue(main.optionsMenu.findItem(R.id.appSearchBar).isVisible());

        nav.setSelectedItemId(R.id.navigation_home);
        AppTestSupport.idle();
        assertShown(main, main.firstFragment);
    }

    @Test
    public void backClosesTheDrawerThenLeavesOnASecondPressWithinTwoSeconds() {
        MainActivity main = AppTestSupport.startFromLauncher();
        // Passing false opens the drawer without animation, so one idle is enough.
        main.drawer.getDrawerLayout().openDrawer(main.drawer.getSlider(), false);
        AppTestSupport.idle();
        assertTrue(main.drawer.isDrawerOpen());

        main.onBackPressed();
        // The drawer slides shut, frame by frame.
        View window = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Sixty frames of 16 ms, about 960 ms, give the close animation time to finish.
        for (int i = 0; i < 60; i++) {
            window.draw(new Canvas(frame));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertFalse(main.drawer.isDrawerOpen());
        assertFalse(main.isFinishing());

        // With the drawer already closed, this first press only shows the toast.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // After 2 s the first press no longer counts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Idling 3 s puts this press outside the window, so it counts as a first press again and
        // only the next one finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Of the three tabs, only the shown one may report isVisible and a VISIBLE view; the other two
     * must have GONE views.
     */
    private static void assertShown(MainActivity main, BaseActivity shown) {
        assertSame(shown, main.currentFragment);
        for (BaseActivity tab : new BaseActivity[]{main.firstFragment, main.secondFragment, main.thirdFragment}) {
            assertEquals(tab == shown, tab.isVisible());
            assertEquals(tab == shown ? View.VISIBLE : View.GONE, tab.getView().getVisibility());
        }
    }
}
