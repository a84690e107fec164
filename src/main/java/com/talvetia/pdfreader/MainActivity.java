/*
 * Hosts the reader's main screen: a toolbar with search and a list/grid toggle, a bottom bar that
 * switches between three tab fragments, and a side drawer. onCreate adds all three tabs once and
 * afterwards only hides and shows them. currentFragment tracks the visible tab so that search
 * text, resume calls and ad hiding reach it. The view mode and grid column count are stored with
 * Paper and pushed to all three tabs together. For non-pro users ads are preloaded at start and
 * removed everywhere when markAsPro runs; one activity result can lead to a review dialog or a
 * popup ad.
 */
package com.talvetia.pdfreader;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.FacebookAdPreloader;
import app.ads.RateDialogListener;

import app.base.BaseActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SwitchDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.pdf.viewer.pdfreader.R;

import app.favorites.FavoriteFragment;

import app.util.AppHelper;

import app.home.HomeFragment;

import io.paperdb.Paper;

import app.pdf.main.AdapterStatusLogger;
import app.pdf.main.DarkThemeSwitchListener;
import app.pdf.main.MainActivity2;
import app.pdf.main.MainMenuItemListener;
import app.pdf.main.SortMenuItemListener;
import app.pdf.main.TapZoneClickListener;

import tools.ToolsFragment;

public class MainActivity extends MainActivity2 implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so it holds the value read from the "npa" key in onCreate for the whole process, not
     * just for this screen.
     */
    public static boolean nonPersonalizedAds;
    // Whether the documents are shown as a grid
    public boolean isViewGrid = false;
    /**
     * Set in onCreateOptionsMenu; stays null until the menu exists, which setViewMenuItemsVisible
     * checks.
     */
    public Menu optionsMenu;
    public BottomNavigationView bottomNav;

    public Toolbar toolbar;
    public Drawer drawer;
    /**
     * The three tabs live for the whole activity; onNavigationItemSelected compares against these
     * exact instances to pick the visible one.
     */
    public final BaseActivity firstFragment = new HomeFragment();
    public final BaseActivity secondFragment = new ToolsFragment();
    public final BaseActivity thirdFragment = new FavoriteFragment();
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Starts on the Documents tab to match the fragment left visible in onCreate.
     */
    public BaseActivity currentFragment = firstFragment;
    /**
     * The first back press sets this and shows a toast; a back press while it is true leaves
     * through the default back handling.
     */
    public boolean backPressedOnce = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No saved fragments are restored: the three tabs below are always added afresh, so a
        // recreated screen (language, dark mode) holds one fragment per tab.
        super.onCreate(null);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        // Set the custom menu icon
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_light);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing "npa" key reads as false.
        nonPersonalizedAds = Paper.book().read("npa", false);
        // The current AppHelper.gridColumns is the default, so a missing key keeps it;
        // onViewModeToggled writes it back under the same key.
        AppHelper.gridColumns = Paper.book().read("num_of_grid_col", AppHelper.gridColumns);

        // Obtaining the instance is enough to start analytics collection; the returned object is
        // not kept.
        FirebaseAnalytics.getInstance(this);

        FirebaseMessaging.getInstance().subscribeToTopic("topic_pdf_reader");
        // Ad preloading in initComponents starts before MobileAds.initialize in initServices.
        initComponents();
        initServices();

        bottomNav = findViewById(R.id.nav_view);
        // Documents is always the tab shown first, so the bar does not restore an older selection.
        bottomNav.setSaveEnabled(false);

        // Add all three tabs once; only the first one stays visible
        FragmentTransaction thirdTransaction = fragmentManager.beginTransaction();
        // Each tab gets a tag ("1" to "3") so the fragment manager can find it by tag; the
        // Favorites and Tools tabs are added hidden in their own transactions.
        thirdTransaction.add(R.id.nav_host_fragment, thirdFragment, "3");
        thirdTransaction.hide(thirdFragment);
        thirdTransaction.commit();
        FragmentTransaction secondTransaction = fragmentManager.beginTransaction();
        secondTransaction.add(R.id.nav_host_fragment, secondFragment, "2");
        secondTransaction.hide(secondFragment);
        secondTransaction.commit();
        FragmentTransaction firstTransaction = fragmentManager.beginTransaction();
        // Added without hide, so Documents is the only visible tab after these commits run.
        firstTransaction.add(R.id.nav_host_fragment, firstFragment, "1");
        firstTransaction.commit();
        // Tab taps go to onNavigationItemSelected in this class.
        bottomNav.setOnNavigationItemSelectedListener(this);
        bottomNav.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);

        // The same selector drives both label and icon colours, so text and icon change state
        // together.
        bottomNav.setItemTextColor(ContextCompat.getColorStateList(this, R.color.nav_item_color_selector));
        bottomNav.setItemIconTintList(ContextCompat.getColorStateList(this, R.color.nav_item_color_selector));

        // Account header with the app's single profile; the profile list is not offered.
        ProfileDrawerItem profileItem = new ProfileDrawerItem();
        profileItem.withName(getString(R.string.app_name));
        profileItem.withEmail("contact@mail.example");
        profileItem.withIcon(getResources().getDrawable(R.mipmap.ic_launcher_round));
        AccountHeader headerResult = new AccountHeaderBuilder()
                .withActivity(this)
                .addProfiles(profileItem)
                .withSelectionListEnabled(false)
                .build();

        // Create Material Drawer
        PrimaryDrawerItem tabHome = new PrimaryDrawerItem();
        // A leading zero makes this an octal literal; digits below 8 keep their value, so the
        // identifier is 1. The same holds for the items down to identifier 6.
        tabHome.withIdentifier(01);
        tabHome.withName(R.string.menu_documents);

        PrimaryDrawerItem tabScanner = new PrimaryDrawerItem();
        tabScanner.withIdentifier(07);
        tabScanner.withName(R.string.menu_scanner);

        PrimaryDrawerItem menuFileBrowser = new PrimaryDrawerItem();
        menuFileBrowser.withIdentifier(02);
        menuFileBrowser.withName(R.string.menu_file_browser);

        PrimaryDrawerItem tabRateNow = new PrimaryDrawerItem();
        tabRateNow.withIdentifier(03);
        tabRateNow.withName(R.string.menu_rate_app);

        PrimaryDrawerItem tabShareApp = new PrimaryDrawerItem();
        tabShareApp.withIdentifier(04);
        tabShareApp.withName(R.string.menu_share_app);

        PrimaryDrawerItem tabContactus = new PrimaryDrawerItem();
        tabContactus.withIdentifier(05);
        tabContactus.withName(R.string.menu_contact_us);

        PrimaryDrawerItem tabLanguages = new PrimaryDrawerItem();
        tabLanguages.withIdentifier(06);
        tabLanguages.withName(R.string.menu_language);

        PrimaryDrawerItem menuRemoveAds = new PrimaryDrawerItem();
        menuRemoveAds.withIdentifier(8);
        menuRemoveAds.withName(R.string.menu_title_remove_ads);

        String goalsTextDark = "Dark Mode";

        // The switch starts from application.isDarkTheme, which MyApplication reads from shared
        // preferences at process start.
        SwitchDrawerItem navDark = new SwitchDrawerItem();
        navDark.withIdentifier(9);
        navDark.withName(goalsTextDark);
        navDark.withChecked(application.isDarkTheme);
        navDark.withOnCheckedChangeListener(new DarkThemeSwitchListener(this));

        DrawerBuilder drawerBuilder = new DrawerBuilder();
        drawerBuilder.withActivity(this);
        drawerBuilder.withToolbar(toolbar);
        // The drawer is attached to the content root, so it overlays the whole screen including
        // the bottom bar.
        drawerBuilder.withRootView(findViewById(android.R.id.content));
        drawerBuilder.withTranslucentStatusBar(false);
        drawerBuilder.withActionBarDrawerToggle(true);
        drawerBuilder.withDisplayBelowStatusBar(true);
        drawerBuilder.withActionBarDrawerToggleAnimated(true);
        // The false argument leaves the header in the drawer's normal scrolling content instead of
        // pinning it.
        drawerBuilder.withAccountHeader(headerResult, false);

        IDrawerItem[] drawerItems = {tabHome, tabScanner, new DividerDrawerItem(),
                menuFileBrowser, new DividerDrawerItem(), tabRateNow,
                tabShareApp, tabContactus, new DividerDrawerItem(), tabLanguages, navDark};
        drawerBuilder.addDrawerItems(drawerItems);

        // For non-pro users the remove-ads entry goes last, after the dark mode switch; markAsPro
        // removes it again by identifier 8.
        if (!isProVersion) {
            IDrawerItem[] removeAdsItems = {menuRemoveAds};
            drawerBuilder.addDrawerItems(removeAdsItems);
        }

        // The listener gets the item objects themselves so it can tell which entry was clicked.
        drawerBuilder.withOnDrawerItemClickListener(new MainMenuItemListener(this,
                tabHome, tabRateNow, tabContactus, tabShareApp,
                menuRemoveAds, tabScanner, tabLanguages, menuFileBrowser));
        drawer = drawerBuilder.build();

        // -1 matches no identifier, so nothing is highlighted at start; false keeps the click
        // listener from firing, so no drawer action runs during setup.
        drawer.setSelection(-1L, false);
    }
    /**
     * Preloads the ads the screens show, for non-pro users: native ads for the lists and the
     * popup ad, from the network remote config chose.
     */
    public void initComponents() {
        // Pro users preload nothing, so neither the native ads nor the popup ad are fetched.
        if (isProVersion) return;
        if (showFbAds) {
            // The Facebook preloader runs on its own thread to fill application.adCache.
            new Thread(new FacebookAdPreloader(application.adCache, this)).start();
            loadFacebookPopupAd();
        } else {
            application.adCache.preload(this);
            loadAdMobPopupAd();
        }
    }

    /**
     * Starts the services: the ad SDK and remote config.
     */
    public void initServices() {
        // The status logger receives the adapter states once the SDK finishes initializing.
        MobileAds.initialize(this, AdapterStatusLogger.INSTANCE);
        initRemoteConfig();
    }

    /**
     * Called by onOptionsItemSelected when the view item is tapped outside the column popup.
     */
    public final void onViewModeToggled(MenuItem item) {
        // Toggle view mode and save preference
        isViewGrid = !isViewGrid;
        // The icon shows the mode that the next tap switches to: after switching to grid
        // (isViewGrid true), the list icon appears.
        int viewIcon = !isViewGrid ? R.drawable.ic_view_grid : R.drawable.ic_view_list;
        item.setIcon(getResources().getDrawable(viewIcon));
        // All three tabs get the mode, hidden ones too, so switching tabs shows a consistent
        // layout.
        firstFragment.setViewGrid(isViewGrid);
        secondFragment.setViewGrid(isViewGrid);
        thirdFragment.setViewGrid(isViewGrid);
        Paper.book().write("is_view_grid", isViewGrid);
        // The column count is saved with the mode so the next launch reads it back in onCreate.
        Paper.book().write("num_of_grid_col", AppHelper.gridColumns);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this one request and result code pair leads to a review dialog or popup ad; other
        // results are left to the superclass.
        if (requestCode == 6666 && resultCode == 9999) {
            // With launchCount 2, 6, 10 the review dialog may appear; with 0, 1, 3, 4 and so on
            // the popup ad is shown instead, if ads are enabled.
            if (application.launchCount % 4 == 2) {
                // The review dialog is skipped for good once the "rate" flag is true in the app's
                // private preferences.
                if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("rate", false)) {
                    Dialog dialog = new Dialog(this, R.style.AlertDialog_Background);
                    dialog.setContentView(R.layout.dialog_review);
                    // The window can be null, so the dim settings are applied only when it exists.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.dimAmount = 0.7f;
                        dialog.getWindow().setAttributes(lp);
                    }

                    dialog.findViewById(R.id.button_no).setOnClickListener(new TapZoneClickListener(dialog, 1));
                    dialog.findViewById(R.id.button_yes).setOnClickListener(new RateDialogListener(dialog, this));
                    // Showing a dialog on a finishing activity would fail, so the check comes
                    // first.
                    if (!this.isFinishing())
                        dialog.show();
                }
            } else {
                if (adsEnabled) showPopupAd();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and closes without starting the two-press exit.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            if (backPressedOnce) {
                getOnBackPressedDispatcher().onBackPressed();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, R.string.back_again, Toast.LENGTH_SHORT).show();
                // Two seconds after the first press the flag is cleared, so a later press starts
                // the sequence over.
                new Handler().postDelayed(() -> backPressedOnce = false, 2000);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Kept so setViewMenuItemsVisible can hide items later, after tab changes.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_home_activity, menu);

        // Searchview
        MenuItem searchMenuItem = menu.findItem(R.id.appSearchBar);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Without this cap the expanded search field would not fill the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.menu_title_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The visible tab filters its list by the query.
                currentFragment.setSearchQuery(query);
                return false;
            }
        });
        MenuItem view = menu.findItem(R.id.appViewList);
        // The field is overwritten from storage here, and a missing key counts as grid mode,
        // unlike the field's false initial value.
        isViewGrid = Paper.book().read("is_view_grid", true);
        int viewIcon = !isViewGrid ? R.drawable.ic_view_grid : R.drawable.ic_view_list;
        view.setIcon(getResources().getDrawable(viewIcon));
        // The superclass result decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void markAsPro(boolean supportPro) {
        // The superclass updates the pro state first; the visual clean-up follows.
        super.markAsPro(supportPro);

        // The view changes are posted to the UI thread so they are safe whichever thread calls
        // markAsPro.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Not every layout has a banner container, so a missing view is skipped.
                FrameLayout bannerLayout = (FrameLayout) findViewById(R.id.layout_banner_ad);
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);
                }

                // Update the active fragment to hide ads
                if (currentFragment != null) {
                    // Only the visible tab is told to hide its ads here; the other tabs are not
                    // called.
                    currentFragment.hideAds();
                }
                // Remove the "remove ads" entry (identifier 8) from the drawer
                Drawer drawer = MainActivity.this.drawer;
                if (drawer != null) {
                    drawer.removeItem(8L);
                }
            }
        });

    }

    public final void setViewMenuItemsVisible(boolean show) {
        // Can be called before the menu is created, for example on an early tab change; it then
        // does nothing.
        if (optionsMenu == null) return;
        MenuItem viewItem = optionsMenu.findItem(R.id.appViewList);
        if (viewItem != null) viewItem.setVisible(show);
        MenuItem searchItem = optionsMenu.findItem(R.id.appSearchBar);
        if (searchItem != null) searchItem.setVisible(show);
    }

    @Override 
    public boolean onOptionsItemSelected(MenuItem item) { 
        int id = item.getItemId();
        if (id == R.id.appViewList) {
            // In list mode a tap first offers a choice of 2, 3 or 4 columns; in grid mode it goes
            // straight back to list mode.
            if (!isViewGrid) {
                // Show popup for grid columns
                View anchor = findViewById(R.id.appViewList);
                if (anchor != null) {
                    PopupMenu popup = new PopupMenu(this, anchor);
                    popup.getMenu().add(0, 1, 1, R.string.columns_2);
                    popup.getMenu().add(0, 2, 2, R.string.columns_3);
                    popup.getMenu().add(0, 3, 3, R.string.columns_4);
                    // The listener gets the toolbar item so it can act on it after a column count
                    // is picked.
                    popup.setOnMenuItemClickListener(new SortMenuItemListener(this, item));
                    popup.show();
                    return true;
                }
            }
            onViewModeToggled(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the chosen tab and hides the others. The Tools tab has no list, so the search and
     * view-mode items are hidden there.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Any item other than Tools or Favorites, Documents included, selects the first tab.
        BaseActivity selected = firstFragment;
        if (item.getItemId() == R.id.navigation_tools) {
            selected = secondFragment;
        } else if (item.getItemId() == R.id.navigation_favorite) {
            selected = thirdFragment;
        }
        // Hiding all three before showing one means the visible tab is always correct, whichever
        // tab was shown before.
        fragmentManager.beginTransaction().hide(firstFragment).hide(secondFragment).hide(thirdFragment)
                .show(selected).commit();
        currentFragment = selected;
        // The search and view items are shown on every tab except Tools.
        setViewMenuItemsVisible(selected != secondFragment);
        return true;
    }

    @Override 
    public void onResume() {
        super.onResume();
        if (currentFragment != null) {
            // Only the visible tab gets onHostResume; hidden tabs do not.
            currentFragment.onHostResume();
        }
    }
}
