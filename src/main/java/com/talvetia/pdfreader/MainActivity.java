package com.talvetia.pdfreader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.emoji2.text.k_2;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.ItemAdapter;
import adapters.RemoveByIdPredicate;

import app.ads.RateDialogListener;

import base.BaseActivity;

import callbacks.ProfileClickCallback;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mikepenz.materialdrawer.view.BezelImageView;
import com.pdf.viewer.pdfreader.R;

import content.ContextColors;

import app.favorites.FavoriteFragment;

import app.util.AppHelper;

import holder.DrawableHolder;
import holder.StringHolder;

import app.home.HomeFragment;

import iconfont.DrawerFont;

import icons.IconDrawable;

import ids.ItemIdChecker;

import image.ImageHelper;

import io.paperdb.Paper;

import items.CustomViewOption;
import items.DividerOption;
import items.MenuOption;
import items.ProfileDrawerItem;
import items.SwitchOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

import list.ExpandableItem;
import list.ItemListAdapter;
import list.ListItem;

import app.pdf.main.ActivityAwareCallback;
import app.pdf.main.MainActivity2;
import app.pdf.main.MainMenuItemListener;
import app.pdf.main.SortMenuItemListener;
import app.pdf.main.TapZoneClickListener;

import metrics.DrawerMetrics;

import model.DrawerItem;
import model.Profile;

import navdrawer.AccountHeader;
import navdrawer.AccountHeaderBuilder;
import navdrawer.DrawerBuilder;
import navdrawer.PopupMenuDialog;

import tools.ToolsFragment;

import ui.UiUtils;

/**
 * Main screen: hosts the three tab fragments behind the bottom navigation, the drawer with its
 * account header, the options menu and the back-press handling.
 */
public class MainActivity extends MainActivity2 implements BottomNavigationView.OnNavigationItemSelectedListener {
    public static boolean nonPersonalizedAds;
    // Whether the documents are shown as a grid
    public boolean isViewGrid = false;
    public Menu optionsMenu;
    public BottomNavigationView bottomNav;

    public Toolbar toolbar;
    public PopupMenuDialog drawer;
    public final BaseActivity firstFragment = new HomeFragment();
    public final BaseActivity secondFragment = new ToolsFragment();
    public final BaseActivity thirdFragment = new FavoriteFragment();
    public final FragmentManager fragmentManager = p();
    /**
     * Starts as firstFragment because onCreate leaves only that tab visible; onResume and
     * markAsPro act only on this fragment.
     */
    public BaseActivity currentFragment = firstFragment;
    /**
     * The first back press sets this and shows a toast; a back press while it is true goes to
     * f_3.b().
     */
    public boolean backPressedOnce = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.my_toolbar);
        v(toolbar);

        // Set the custom menu icon
        t().o(R.drawable.ic_menu_light);
        t().m(true);

        // Defaults to false when "npa" has never been written.
        nonPersonalizedAds = Paper.book().read("npa", false);
        // The current AppHelper.retryCount is the default, so a missing key keeps it;
        // onViewModeToggled writes it back under the same key.
        AppHelper.retryCount = Paper.book().read("num_of_grid_col", AppHelper.retryCount);

        FirebaseAnalytics.getInstance(this);

        FirebaseMessaging.getInstance().subscribeToTopic("topic_pdf_reader");
        initComponents();
        initServices();

        bottomNav = findViewById(R.id.nav_view);

        // Add all three tabs once; only the first one stays visible
        BackStackRecord thirdTransaction = new BackStackRecord(fragmentManager);
        // The tags "1", "2" and "3" tell the three fragments apart in the fragment manager.
        thirdTransaction.doAddOp(R.id.nav_host_fragment, thirdFragment, "3", 1);
        thirdTransaction.k(thirdFragment);
        thirdTransaction.d();
        BackStackRecord secondTransaction = new BackStackRecord(fragmentManager);
        secondTransaction.doAddOp(R.id.nav_host_fragment, secondFragment, "2", 1);
        secondTransaction.k(secondFragment);
        secondTransaction.d();
        BackStackRecord firstTransaction = new BackStackRecord(fragmentManager);
        firstTransaction.doAddOp(R.id.nav_host_fragment, firstFragment, "1", 1);
        firstTransaction.d();
        bottomNav.setOnNavigationItemSelectedListener(this);
        bottomNav.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);

        // The same selector drives text and icon tint, so both follow the checked state together.
        bottomNav.setItemTextColor(ContextColors.getColorStateList(this, R.color.nav_item_color_selector));
        bottomNav.setItemIconTintList(ContextColors.getColorStateList(this, R.color.nav_item_color_selector));

        AccountHeaderBuilder headerBuilder = new AccountHeaderBuilder();
        headerBuilder.activity = this;
        Profile[] profiles = new Profile[1];
        ProfileDrawerItem profileItem = new ProfileDrawerItem();
        profileItem.name = new StringHolder(getString(R.string.app_name));
        profileItem.email = new StringHolder("contact@mail.example");
        profileItem.icon = new DrawableHolder(getResources().getDrawable(R.mipmap.ic_launcher_round));
        profiles[0] = profileItem;
        if (headerBuilder.profiles == null) {
            headerBuilder.profiles = new ArrayList<>();
        }
        // The profiles are id-checked only when the builder already holds a drawer.
        PopupMenuDialog headerDrawer = headerBuilder.drawer;
        if (headerDrawer != null) {
            ItemIdChecker idChecker = headerDrawer.builder.idChecker;
            // The bound of 1 matches the length of profiles.
            for (int i = 0; i < 1; i++) {
                idChecker.checkId(profiles[i]);
            }
        }
        Collections.addAll(headerBuilder.profiles, profiles);
        headerBuilder.profileListener = ProfileClickCallback.INSTANCE;
        headerBuilder.selectionListEnabled = false;
        // The header view is inflated only if none was set; this needs the activity, so the
        // activity must be assigned before this point.
        if (headerBuilder.headerView == null) {
            Activity activity = headerBuilder.activity;
            if (activity == null) {
                throw new RuntimeException("please pass an activity first to use this call");
            }
            headerBuilder.headerView = activity.getLayoutInflater().inflate(R.layout.material_drawer_header, null, false);
        }
        headerBuilder.accountHeaderView = headerBuilder.headerView.findViewById(R.id.material_drawer_account_header);
        headerBuilder.statusBarGuideline = (Guideline) headerBuilder.headerView.findViewById(R.id.material_drawer_statusbar_guideline);
        // The header height must leave at least minHeaderHeight below the status bar, which
        // happens only on SDK 21 and above.
        int minHeaderHeight = headerBuilder.activity.getResources()
                .getDimensionPixelSize(R.dimen.material_drawer_account_header_height);
        int statusBarHeight = UiUtils.getStatusBarHeight(headerBuilder.activity, true);
        // The header keeps a 16:9 ratio of the drawer width
        int headerHeight = (int) (DrawerMetrics.getDrawerWidth(headerBuilder.activity) * 0.5625);
        // Example: drawer width 300 px gives 168; with a 48 px status bar, 168 - 48 = 120 ≤
        // minHeaderHeight 148, so the height becomes 196. Below SDK 21 the guideline is not set
        // and 168 stays.
        if (Build.VERSION.SDK_INT >= 21) {
            headerBuilder.statusBarGuideline.setGuidelineBegin(statusBarHeight);
            if (headerHeight - statusBarHeight <= minHeaderHeight) {
                headerHeight = minHeaderHeight + statusBarHeight;
            }
        }
        // Header, account header and background all get the same computed height so they line up.
        View headerView = headerBuilder.headerView;
        if (headerView != null) {
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = headerHeight;
                headerBuilder.headerView.setLayoutParams(layoutParams);
            }
            View accountHeader = headerBuilder.headerView.findViewById(R.id.material_drawer_account_header);
            if (accountHeader != null) {
                ViewGroup.LayoutParams accountParams = accountHeader.getLayoutParams();
                if (accountParams != null) {
                    accountParams.height = headerHeight;
                    accountHeader.setLayoutParams(accountParams);
                }
            }
            View headerBackground = headerBuilder.headerView.findViewById(R.id.material_drawer_account_header_background);
            if (headerBackground != null) {
                ViewGroup.LayoutParams backgroundParams = headerBackground.getLayoutParams();
                backgroundParams.height = headerHeight;
                headerBackground.setLayoutParams(backgroundParams);
            }
        }
        ImageHelper.applyTo(null,
                (ImageView) headerBuilder.headerView.findViewById(R.id.material_drawer_account_header_background),
                "ACCOUNT_HEADER");
        int textColor = UiUtils.getThemeColor(headerBuilder.activity, R.attr.material_drawer_header_selection_text,
                R.color.material_drawer_header_selection_text);
        int subtextColor = UiUtils.getThemeColor(headerBuilder.activity, R.attr.material_drawer_header_selection_subtext,
                R.color.material_drawer_header_selection_subtext);
        TypedValue value = new TypedValue();
        // With resolveRefs true, resourceId holds the drawable resource of the theme's selectable
        // background.
        headerBuilder.activity.getTheme().resolveAttribute(R.attr.selectableItemBackground, value, true);
        headerBuilder.selectableBackground = value.resourceId;
        // This runs before the profile slots below are filled.
        headerBuilder.updateSelectionView(headerBuilder.currentProfile, true);
        ImageView switcherView = headerBuilder.switcherView = (ImageView) headerBuilder.headerView.findViewById(R.id.material_drawer_account_header_text_switcher);
        IconDrawable dropDownIcon = new IconDrawable(headerBuilder.activity, DrawerFont.Icon.mdf_arrow_drop_down);
        int dropDownSize = dropDownIcon.context.getResources()
                .getDimensionPixelSize(R.dimen.material_drawer_account_header_dropdown);
        // Setting both sizes and the bounds makes the arrow a fixed square of dropDownSize pixels.
        dropDownIcon.sizeY = dropDownSize;
        dropDownIcon.sizeX = dropDownSize;
        dropDownIcon.setBounds(0, 0, dropDownSize, dropDownSize);
        dropDownIcon.invalidateSelf();
        dropDownIcon.setIconPadding(dropDownIcon.context.getResources()
                .getDimensionPixelSize(R.dimen.material_drawer_account_header_dropdown_padding));
        // The arrow shares the subtext colour with the email line.
        dropDownIcon.setIconColor(subtextColor);
        switcherView.setImageDrawable(dropDownIcon);
        headerBuilder.currentProfileView = (BezelImageView) headerBuilder.accountHeaderView.findViewById(R.id.material_drawer_account_header_current);
        headerBuilder.nameView = (TextView) headerBuilder.accountHeaderView.findViewById(R.id.material_drawer_account_header_name);
        headerBuilder.emailView = (TextView) headerBuilder.accountHeaderView.findViewById(R.id.material_drawer_account_header_email);
        headerBuilder.nameView.setTextColor(textColor);
        headerBuilder.emailView.setTextColor(subtextColor);
        headerBuilder.smallFirstView = (BezelImageView) headerBuilder.accountHeaderView.findViewById(R.id.material_drawer_account_header_small_first);
        headerBuilder.smallSecondView = (BezelImageView) headerBuilder.accountHeaderView.findViewById(R.id.material_drawer_account_header_small_second);
        headerBuilder.smallThirdView = (BezelImageView) headerBuilder.accountHeaderView.findViewById(R.id.material_drawer_account_header_small_third);
        if (headerBuilder.profiles == null) {
            headerBuilder.profiles = new ArrayList<>();
        }
        Profile currentProfile = headerBuilder.currentProfile;
        // With no current profile, the first four selectable profiles in list order fill current,
        // second, third and fourth. Later ones are counted but not placed. Example: [A (not
        // selectable), B, C] gives current B and second C.
        if (currentProfile == null) {
            // Fill the four profile slots with the first selectable profiles
            int size = headerBuilder.profiles.size();
            int selectableCount = 0;
            for (int i = 0; i < size; i++) {
                if (headerBuilder.profiles.size() > i && headerBuilder.profiles.get(i).isSelectable()) {
                    if (selectableCount == 0 && headerBuilder.currentProfile == null) {
                        headerBuilder.currentProfile = headerBuilder.profiles.get(i);
                    } else if (selectableCount == 1 && headerBuilder.secondProfile == null) {
                        headerBuilder.secondProfile = headerBuilder.profiles.get(i);
                    } else if (selectableCount == 2 && headerBuilder.thirdProfile == null) {
                        headerBuilder.thirdProfile = headerBuilder.profiles.get(i);
                    } else if (selectableCount == 3 && headerBuilder.fourthProfile == null) {
                        headerBuilder.fourthProfile = headerBuilder.profiles.get(i);
                    }
                    selectableCount++;
                }
            }
        } else {
            // Keep profiles in their previous slots and fill the free ones with the rest
            Profile[] previousProfiles = {currentProfile, headerBuilder.secondProfile, headerBuilder.thirdProfile, headerBuilder.fourthProfile};
            Profile[] keptProfiles = new Profile[4];
            Stack<Profile> unplacedProfiles = new Stack<>();
            for (int i = 0; i < headerBuilder.profiles.size(); i++) {
                Profile profile = headerBuilder.profiles.get(i);
                if (profile.isSelectable()) {
                    boolean found = false;
                    for (int slot = 0; slot < 4; slot++) {
                        if (previousProfiles[slot] == profile) {
                            keptProfiles[slot] = profile;
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // New profiles go on a stack, so free slots are filled last-added first.
                        unplacedProfiles.push(profile);
                    }
                }
            }
            // Empty slots are skipped when nothing is left to place, so later profiles move up.
            // Example: previous [A, B, -, D] with list [A, D] gives current A and second D.
            Stack<Profile> orderedProfiles = new Stack<>();
            for (int slot = 0; slot < 4; slot++) {
                Profile profile;
                if (keptProfiles[slot] != null) {
                    profile = keptProfiles[slot];
                } else {
                    if (unplacedProfiles.isEmpty()) {
                        continue;
                    }
                    profile = unplacedProfiles.pop();
                }
                orderedProfiles.push(profile);
            }
            // Reversing means the pops below return profiles in slot order. Example: previous [A,
            // -, -, -], list [A, B, C, D] gives current A, second D, third C, fourth B.
            Stack<Profile> reversedProfiles = new Stack<>();
            while (!orderedProfiles.empty()) {
                reversedProfiles.push(orderedProfiles.pop());
            }
            if (reversedProfiles.isEmpty()) {
                headerBuilder.currentProfile = null;
            } else {
                headerBuilder.currentProfile = reversedProfiles.pop();
            }
            if (reversedProfiles.isEmpty()) {
                headerBuilder.secondProfile = null;
            } else {
                headerBuilder.secondProfile = reversedProfiles.pop();
            }
            if (reversedProfiles.isEmpty()) {
                headerBuilder.thirdProfile = null;
            } else {
                headerBuilder.thirdProfile = reversedProfiles.pop();
            }
            if (reversedProfiles.isEmpty()) {
                headerBuilder.fourthProfile = null;
            } else {
                headerBuilder.fourthProfile = reversedProfiles.pop();
            }
        }
        // Runs after the slot assignment so the views show the final slots.
        headerBuilder.refreshProfiles();
        PopupMenuDialog attachedDrawer = headerBuilder.drawer;
        if (attachedDrawer != null) {
            View attachedHeaderView = headerBuilder.headerView;
            ItemAdapter<DrawerItem, DrawerItem> headerAdapter = attachedDrawer.builder.headerAdapter;
            // Clears this adapter's items from its offset in the parent adapter, then adds the
            // header view as the only custom item, with a divider.
            headerAdapter.itemList.clear(headerAdapter.parentAdapter.getItemCountBefore(headerAdapter.order));
            DrawerItem[] headerItems = new DrawerItem[1];
            CustomViewOption headerItem = new CustomViewOption();
            headerItem.view = attachedHeaderView;
            headerItem.divider = true;
            headerItem.height = null;
            headerItem.position = 1;
            headerItems[0] = headerItem;
            headerAdapter.add(headerItems);
            ViewGroup sliderView = attachedDrawer.builder.sliderView;
            // The top padding is zeroed because the header now occupies the top of the slider.
            sliderView.setPadding(sliderView.getPaddingLeft(), 0, attachedDrawer.builder.sliderView.getPaddingRight(),
                    attachedDrawer.builder.sliderView.getPaddingBottom());
        }
        // The activity is cleared before AccountHeader is built. Any later builder call that needs
        // it (such as the inflate above) would throw.
        headerBuilder.activity = null;
        AccountHeader headerResult = new AccountHeader(headerBuilder);

        // Create Material Drawer
        MenuOption tabHome = new MenuOption();
        // A leading zero makes these octal literals. 01–07 equal decimal 1–7, but 08 or 09 would
        // not compile, so the later ids are written without it.
        tabHome.identifier = 01;
        tabHome.setName(R.string.menu_documents);

        MenuOption tabScanner = new MenuOption();
        tabScanner.identifier = 07;
        tabScanner.setName(R.string.menu_scanner);

        MenuOption menuFileBrowser = new MenuOption();
        menuFileBrowser.identifier = 02;
        menuFileBrowser.setName(R.string.menu_file_browser);

        MenuOption tabRateNow = new MenuOption();
        tabRateNow.identifier = 03;
        tabRateNow.setName(R.string.menu_rate_app);

        MenuOption tabShareApp = new MenuOption();
        tabShareApp.identifier = 04;
        tabShareApp.setName(R.string.menu_share_app);


        MenuOption tabContactus = new MenuOption();
        tabContactus.identifier = 05;
        tabContactus.setName(R.string.menu_contact_us);


        MenuOption tabLanguages = new MenuOption();
        tabLanguages.identifier = 06;
        tabLanguages.setName(R.string.menu_language);

        MenuOption menuRemoveAds = new MenuOption();
        // Must match the 8L removed in markAsPro.
        menuRemoveAds.identifier = 8;
        menuRemoveAds.setName(R.string.menu_title_remove_ads);

        String goalsTextDark = "Dark Mode";

        SwitchOption navDark = new SwitchOption();
        navDark.identifier = 9;
        navDark.name = new StringHolder(goalsTextDark);
        // Initial state comes from the "dark_theme" preference read in MyApplication.onCreate.
        navDark.checked = myApplication.isDarkTheme;
        navDark.onCheckedChangeListener = new ActivityAwareCallback(this);

        DrawerBuilder drawerBuilder = new DrawerBuilder();
        drawerBuilder.toolbar = toolbar;
        drawerBuilder.rootView = (ViewGroup) findViewById(android.R.id.content);
        drawerBuilder.activity = this;
        drawerBuilder.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        drawerBuilder.translucentStatusBar = false;
        drawerBuilder.actionBarDrawerToggleEnabled = true;
        drawerBuilder.displayBelowStatusBar = Boolean.TRUE;
        drawerBuilder.actionBarDrawerToggleAnimated = true;
        drawerBuilder.accountHeader = headerResult;
        drawerBuilder.accountHeaderSticky = false;

        DrawerItem[] drawerItems = {tabHome, tabScanner, new DividerOption(),
                menuFileBrowser, new DividerOption(), tabRateNow,
                tabShareApp, tabContactus, new DividerOption(), tabLanguages, navDark};
        drawerBuilder.itemAdapter.add(drawerItems);

        // The remove-ads entry is appended only for non-pro users, and always after the dark-mode
        // switch.
        if (!isProVersion) {
            DrawerItem[] removeAdsItems = {menuRemoveAds};
            drawerBuilder.itemAdapter.add(removeAdsItems);
        }

        drawerBuilder.onItemClickListener = new MainMenuItemListener(this,
                tabHome, tabRateNow, tabContactus, tabShareApp,
                menuRemoveAds, tabScanner, tabLanguages, menuFileBrowser);
        drawer = drawerBuilder.build();

        // -1 is none of the identifiers assigned above.
        drawer.setSelection(-1L, false);
    }
    /**
     * The icon shows the mode a tap switches to: the grid icon while in list mode. All three
     * fragments are updated, not only the visible one, so switching tabs keeps the mode. Both the
     * mode and the column count are saved.
     */
    public final void onViewModeToggled(MenuItem item) {
        // Toggle view mode and save preference
        isViewGrid = !isViewGrid;
        int viewIcon = !isViewGrid ? R.drawable.ic_view_grid : R.drawable.ic_view_list;
        item.setIcon(getResources().getDrawable(viewIcon));
        firstFragment.setViewGrid(isViewGrid);
        secondFragment.setViewGrid(isViewGrid);
        thirdFragment.setViewGrid(isViewGrid);
        Paper.book().write("is_view_grid", isViewGrid);
        Paper.book().write("num_of_grid_col", AppHelper.retryCount);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 6666 and 9999 must match the request and result codes used where that result is
        // produced.
        if (requestCode == 6666 && resultCode == 9999) {
            // The review dialog is considered only on launch counts 2, 6, 10, …, and skipped once
            // "rate" is true. Other counts go to the ad branch.
            if (myApplication.launchCount % 4 == 2) {
                if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("rate", false)) {
                    Dialog dialog = new Dialog(this, R.style.AlertDialog_Background);
                    dialog.setContentView(R.layout.dialog_review);
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.dimAmount = 0.7f;
                        dialog.getWindow().setAttributes(lp);
                    }

                    dialog.findViewById(R.id.button_no).setOnClickListener(new TapZoneClickListener(dialog, 1));
                    dialog.findViewById(R.id.button_yes).setOnClickListener(new RateDialogListener(dialog, this));
                    // Showing a dialog on a finishing activity would fail because its window is
                    // going away.
                    if (!this.isFinishing())
                        dialog.show();
                }
            } else {
                if (!adsEnabled) showPopupAd();
            }
        }
    }

    @Override
    public void onBackPressed() {
        PopupMenuDialog drawer = this.drawer;
        // An open drawer is closed first; the exit path is reached only with the drawer closed.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            if (backPressedOnce) {
                this.f_3.b();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, R.string.back_again, Toast.LENGTH_SHORT).show();
                // A delayed task is posted 2000 ms after the first press.
                new Handler().postDelayed(new k_2(this, 2), 2000);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_home_activity, menu);

        // Searchview
        MenuItem searchMenuItem = menu.findItem(R.id.appSearchBar);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Without this the expanded search view keeps its default maximum width instead of filling
        // the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.menu_title_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the query to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
        MenuItem view = menu.findItem(R.id.appViewList);
        // This read defaults to true, unlike the field, and overrides the field whenever the menu
        // is built.
        isViewGrid = Paper.book().read("is_view_grid", true);
        int viewIcon = !isViewGrid ? R.drawable.ic_view_grid : R.drawable.ic_view_list;
        view.setIcon(getResources().getDrawable(viewIcon));
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void markAsPro(boolean supportPro) {
        super.markAsPro(supportPro);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout bannerLayout = (FrameLayout) findViewById(R.id.layout_banner_ad);
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);
                }

                // Update the active fragment to hide ads
                if (currentFragment != null) {
                    currentFragment.hideAds();
                }
                // Remove the "remove ads" entry (identifier 8) from the drawer
                PopupMenuDialog drawer = MainActivity.this.drawer;
                if (drawer != null) {
                    ItemAdapter itemAdapter = drawer.builder.itemAdapter;
                    RemoveByIdPredicate predicate = new RemoveByIdPredicate(itemAdapter, 8L);
                    // The offset turns this adapter's local index into a position in the parent
                    // adapter.
                    int offset = itemAdapter.parentAdapter.getItemCountBefore(itemAdapter.order);
                    for (int i = 0; i < itemAdapter.size(); i++) {
                        int position = i + offset;
                        ItemListAdapter.PositionInfo info = itemAdapter.parentAdapter.getPositionInfo(position);
                        ListItem item = info.item;
                        predicate.apply(info.adapter, position, item, position);
                        // Expandable items are traversed so matching children are checked as well.
                        if (item instanceof ExpandableItem) {
                            ItemListAdapter.traverse(info.adapter, position, (ExpandableItem) item, predicate, false);
                        }
                    }
                }
            }
        });

    }

    public final void setViewMenuItemsVisible(boolean show) {
        // optionsMenu is null until onCreateOptionsMenu has run.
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
            // In list mode a column picker opens first; the chosen column count is handled by
            // SortMenuItemListener. Menu ids 1, 2 and 3 stand for 2, 3 and 4 columns.
            if (!isViewGrid) {
                // Show popup for grid columns
                View anchor = findViewById(R.id.appViewList);
                if (anchor != null) {
                    PopupMenu popup = new PopupMenu(this, anchor);
                    popup.getMenu().add(0, 1, 1, R.string.columns_2);
                    popup.getMenu().add(0, 2, 2, R.string.columns_3);
                    popup.getMenu().add(0, 3, 3, R.string.columns_4);
                    popup.setOnMenuItemClickListener(new SortMenuItemListener(this, item));
                    popup.show();
                    return true;
                }
            }
            // Reached in grid mode, or when the anchor view cannot be found (for example, the item
            // sits in the overflow menu).
            onViewModeToggled(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override 
    public void onResume() {
        super.onResume();
        // Only the visible fragment is told about the resume.
        if (currentFragment != null) {
            currentFragment.onHostResume();
        }
    }
}
