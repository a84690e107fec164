/*
 * Robolectric tests that start the app as the launcher does and check purchases and pro status,
 * banner and popup ads, the rate prompt and remote-config defaults. Each test instance records the
 * MainActivity2 and MainActivity static settings when JUnit creates it, and tearDown writes them
 * back, because tests change them and statics outlive a single test. Before each test, setUp calls
 * AppTestSupport to reset caches and grant storage access. Helpers at the end open the viewer,
 * drive the rate prompt and count log lines.
 */
package com.talvetia.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pdf.viewer.pdfreader.R;

import admob.BannerView;
import app.ads.AppUtils;
import app.ads.NativeAdViewHolder;
import app.favorites.FavoriteFragment;
import app.files.FileListController;
import app.pdf.main.MainActivity2;
import interstitial.AdmobInterstitial;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Remove ads and pro status, ads, the rate prompt after reading and the start-up services, each
 * from the app's start, with the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsBillingTest {
    /**
     * Start of a purchase record: each test appends the purchaseState number and a closing brace.
     */
    private static final String PRO = "{\"productId\":\"com.pdf.viewer.pdfreader.pro\",\"purchaseToken\":\"t\",\"purchaseState\":";
    private final File storage = Environment.getExternalStorageDirectory();
    /**
     * Boxed at construction, before setUp and the test run. tearDown casts them back by these same
     * indices, so the two orders must match.
     */
    private final Object[] statics = {MainActivity2.appTitle, MainActivity2.appDescription,
            MainActivity2.scannerPackageName, MainActivity2.isAdShowing, MainActivity2.popupAdCount,
            MainActivity2.popupAdInterval, MainActivity2.adsEnabled, MainActivity2.showFbAds,
            MainActivity2.admobPopupAd, MainActivity2.facebookPopupAd, MainActivity.nonPersonalizedAds};

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStaticCaches();
        AppTestSupport.grantStorage();
    }

    @After
    public void tearDown() {
        MainActivity2.appTitle = (String) statics[0];
        MainActivity2.appDescription = (String) statics[1];
        MainActivity2.scannerPackageName = (String) statics[2];
        MainActivity2.isAdShowing = (Boolean) statics[3];
        MainActivity2.popupAdCount = (Integer) statics[4];
        MainActivity2.popupAdInterval = (Long) statics[5];
        MainActivity2.adsEnabled = (Boolean) statics[6];
        MainActivity2.showFbAds = (Boolean) statics[7];
        MainActivity2.admobPopupAd = (AdmobInterstitial) statics[8];
        MainActivity2.facebookPopupAd = (com.facebook.ads.InterstitialAd) statics[9];
        MainActivity.nonPersonalizedAds = (Boolean) statics[10];
        // Emptied so the next start of the app reports no purchases.
        BillingClientImpl.testPurchases.clear();
    }

    @Test
    public void removeAdsDialogShowsThePriceAndYesOrRestoreEndUnpaid() {
        MainActivity main = AppTestSupport.startFromLauncher();
        MainMenuTest.tapDrawerItem(main, 8);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove all ads for $1.99 ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertFalse(dialog.isShowing());
        assertEquals("Error Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());

        MainMenuTest.tapDrawerItem(main, 8);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppTestSupport.idle();
        // One toast per attempt: buy, then restore.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Error Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isProVersion);
        assertFalse(Paper.book().read("is_pro_version", false));
        // A position of at least 0 means the remove-ads item is still in the drawer.
        assertTrue(main.drawer.getPosition(8) >= 0);
    }

    @Test
    public void savedProFlagIsReadAtStartAndTheFailedBillingSetupLeavesIt() {
        Paper.book().write("is_pro_version", true);
        MainActivity main = AppTestSupport.startFromLauncher();
        assertTrue(main.isProVersion);
        // -1 means item 8 is gone from the drawer.
        assertEquals(-1, main.drawer.getPosition(8));
        assertEquals(View.GONE, main.findViewById(R.id.layout_banner_ad).getVisibility());
        // The billing setup fails, yet the stored true is kept.
        assertTrue(Paper.book().read("is_pro_version", false));
    }

    @Test
    public void reportedPurchasesAreCheckedAndABadSignatureGrantsNoPro() throws Exception {
        // Starts as pro, so the final false shows that the purchase check writes false.
        Paper.book().write("is_pro_version", true);
        // The billing stand-in reports what a test gives it: pending, unknown, then purchased.
        BillingClientImpl.testPurchases.addAll(Arrays.asList(new Purchase(PRO + "4}", "c2ln"),
                new Purchase(PRO + "2}", "c2ln"), new Purchase(PRO + "0}", "c2ln")));
        MainActivity main = AppTestSupport.startFromLauncher();
        assertTrue(ShadowToast.showedToast("Purchase is Pending. Please complete Transaction"));
        assertTrue(ShadowToast.showedToast("Purchase Status Unknown"));
        // The purchased record's signature does not verify, so it is rejected as invalid.
        assertTrue(ShadowToast.showedToast("Error : Invalid Purchase"));
        assertFalse(main.isProVersion);
        // The read defaults to true, so false here can only come from a stored false.
        assertFalse(Paper.book().read("is_pro_version", true));
    }

    @Test
    public void markAsProHidesTheBannerTheListAdSlotAndTheRemoveAdsItem() throws Exception {
        FavoriteFragment favorites = startOnFavoritesWithOneDocument();
        MainActivity main = (MainActivity) favorites.getActivity();
        // Index 0 of the favorites list is the ad slot.
        assertEquals(FileListController.AD_MARKER, favorites.adapter.paths.get(0));
        // The slot holds no ad and takes no height.
        RecyclerView.ViewHolder slot = favorites.recyclerView.findViewHolderForAdapterPosition(0);
        assertTrue(slot instanceof NativeAdViewHolder);
        assertEquals(0, slot.itemView.getLayoutParams().height);

        main.markAsPro(false);
        AppTestSupport.idle();
        assertTrue(Paper.book().read("is_pro_version", false));
        assertEquals(View.GONE, main.findViewById(R.id.layout_banner_ad).getVisibility());
        // Going pro takes the ad marker out of the list.
        assertFalse(favorites.adapter.paths.contains(FileListController.AD_MARKER));
        assertEquals(-1, main.drawer.getPosition(8));
    }

    @Test
    public void popupAdAfterReadingCountsToTheIntervalAndLoadsWhileNoneIsReady() {
        // Counter preset to 3.
        Paper.book().write("count_show_pop_up_ad", 3);
        MainActivity main = AppTestSupport.startFromLauncher();
        // Remote config can turn ads off: reading then counts nothing.
        MainActivity2.adsEnabled = false;
        returnFromViewer(main);
        // With ads off, the counter stays at 3.
        assertEquals(3, (int) Paper.book().read("count_show_pop_up_ad"));
        MainActivity2.adsEnabled = true;
        returnFromViewer(main);
        // No ad was loaded, so nothing shows; the count rises to 4 and a preload is logged.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4, (int) Paper.book().read("count_show_pop_up_ad"));
        // Exactly two lines under the "ffff" tag start with the preload message.
        assertTrue(logged("preload popup ad", 2));

        MainActivity2.showFbAds = true;
        // With the Facebook flag on, the count rises to 5 and the Facebook ad fails to load.
        returnFromViewer(main);
        assertEquals(5, (int) Paper.book().read("count_show_pop_up_ad"));
        assertFalse(MainActivity2.facebookPopupAd.isAdLoaded());
        assertTrue(logged("FB POPUP AD ERROR", 1));
    }

    @Test
    public void popupCounterShowsAReadyAdOnReachingTheIntervalAndNeverToProUsers() {
        // The default interval is 4, as the remote-config test below checks.
        MainActivity main = AppTestSupport.startFromLauncher();
        List<Activity> shown = new ArrayList<>();
        // Replaces the shared interstitial with one that records each activity it is shown in.
        MainActivity2.admobPopupAd = new AdmobInterstitial() {
            @Override public void show(Activity activity) {
                shown.add(activity);
            }
            @Override public void setContentCallback(h4.d_2 callback) { }
        };
        // Not counting yet (-1): a ready ad shows at once and counting starts.
        main.showPopupAd();
        assertEquals(1, shown.size());
        assertEquals(0, (int) Paper.book().read("count_show_pop_up_ad"));
        // Calls 1 to 3 only count: 1, 2, 3.
        for (int call = 1; call <= 3; call++) {
            main.showPopupAd();
        }
        assertEquals(1, shown.size());
        assertEquals(3, (int) Paper.book().read("count_show_pop_up_ad"));
        // The next call shows the ad and resets the counter to 0, so after the first ad one shows
        // every fourth call.
        main.showPopupAd();
        assertEquals(2, shown.size());
        assertEquals(0, (int) Paper.book().read("count_show_pop_up_ad"));

        // As pro, five calls neither show an ad nor change the counter.
        main.isProVersion = true;
        for (int call = 1; call <= 5; call++) {
            main.showPopupAd();
        }
        assertEquals(2, shown.size());
        assertEquals(0, (int) Paper.book().read("count_show_pop_up_ad"));
    }

    @Test
    public void bannerHoldsAnEmptyAdMobBannerOnlineAndIsHiddenOffline() {
        MainActivity main = AppTestSupport.startFromLauncher();
        FrameLayout banner = main.findViewById(R.id.layout_banner_ad);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        // The BannerView holds no ad in tests, while the layout already takes the adaptive banner
        // height.
        assertEquals(0, ((BannerView) banner.getChildAt(0)).getChildCount());
        assertEquals(main.getAdSize().getHeightInPixels(main), banner.getLayoutParams().height);

        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline, so the next start hides the banner.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity offline = AppTestSupport.startFromLauncher();
        assertEquals(View.GONE, offline.findViewById(R.id.layout_banner_ad).getVisibility());
    }

    @Test
    public void adaptiveBannerHeightFollowsTheScreenWidthWithinItsBounds() {
        // At 411 dp wide the formula gives 64 dp. At 800 dp it is held to 90 dp; with a 500 dp
        // height the limit is 15 %, 75 dp; at 300 dp that would be 45 dp, so the 50 dp floor
        // applies.
        MainActivity main = AppTestSupport.startFromLauncher();
        // width dp, height dp, expected banner height dp (density 1): the formula, the 90 dp cap,
        // 15 % of the screen height and the 50 dp floor.
        int[][] cases = {{411, 1000, 64}, {800, 1000, 90}, {800, 500, 75}, {800, 300, 50}};
        for (int[] size : cases) {
            // mdpi means density 1, so the pixel heights equal the dp values.
            RuntimeEnvironment.setQualifiers("w" + size[0] + "dp-h" + size[1] + "dp-mdpi");
            assertEquals(Arrays.toString(size), size[2], main.getAdSize().getHeightInPixels(main));
        }
    }

    @Test
    public void rateDialogAfterReadingOnTheSecondLaunchOpensTheStore() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The app's second start.
        app.onCreate();
        assertEquals(2, app.launchCount);
        AppTestSupport.makePdf(new File(storage, "Doc.pdf"), "Doc");
        MainActivity main = AppTestSupport.startFromLauncher();
        // Drawer item 2 opens the file chooser, where the test picks Doc.pdf.
        MainMenuTest.tapDrawerItem(main, 2);
        MainMenuTest.pickInChooser("Doc.pdf");
        ShadowActivity.IntentForResult viewer = shadowOf(main).getNextStartedActivityForResult();
        // 9999 is the viewer's close result, which can bring up the rate prompt.
        shadowOf(main).receiveResult(viewer.intent, 9999, null);

        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.button_yes).performClick();
        assertFalse(rate.isShowing());
        // Tapping yes stores "rate" as true and opens the store page.
        assertTrue(MainMenuTest.prefs(main).getBoolean("rate", false));
        assertEquals(MainMenuTest.STORE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratePromptComesOnLaunches2_6_10OnlyAfterReadingAndUntilRated() {
        MainActivity main = AppTestSupport.startFromLauncher();
        main.application.launchCount = 4;
        // Launch 4 is not a prompt launch, while launch 6 is.
        assertFalse(prompts(main, 9999));
        main.application.launchCount = 6;
        assertTrue(prompts(main, 9999));
        // A cancelled viewer result never prompts.
        assertFalse(prompts(main, Activity.RESULT_CANCELED));
        MainMenuTest.prefs(main).edit().putBoolean("rate", true).apply();
        // Once rated, the prompt does not come again.
        assertFalse(prompts(main, 9999));
    }

    @Test
    public void startUpRunsTheServicesAndRemoteConfigDefaultsReachTheSettings() {
        // Blanked first, so the values read afterwards must have been written by the remote-config
        // listener.
        MainActivity2.appTitle = MainActivity2.appDescription = MainActivity2.scannerPackageName = "";
        MainActivity2.popupAdInterval = 0;
        MainActivity2.isAdShowing = MainActivity2.showFbAds = MainActivity2.adsEnabled = false;
        AppTestSupport.startFromLauncher();

        assertEquals("Fast PDF Scanner", MainActivity2.appTitle);
        assertEquals("The best PDF Scanner for you", MainActivity2.appDescription);
        assertEquals("com.pdf.viewer.pdfscanner", MainActivity2.scannerPackageName);
        assertEquals(4, MainActivity2.popupAdInterval);
        assertTrue(MainActivity2.isAdShowing && MainActivity2.adsEnabled && !MainActivity2.showFbAds);
    }

    private static FavoriteFragment startOnFavoritesWithOneDocument() throws Exception {
        File doc = AppTestSupport.makePdf(new File(Environment.getExternalStorageDirectory(), "Fav.pdf"), "Fav");
        // The favorites list stored under key "list_tag_id_0" holds this one document.
        Paper.book().write("list_tag_id_0", new ArrayList<>(Collections.singletonList(doc.getAbsolutePath())));
        MainActivity main = AppTestSupport.startFromLauncher();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_favorite);
        // Three 16 ms frames let the favorites fragment build and lay out its list before it is
        // returned.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        return (FavoriteFragment) main.thirdFragment;
    }

    // The viewer, opened by the app's own open action, closes with 9999.
    private static void returnFromViewer(MainActivity main) {
        AppUtils.openPdfViewer(main, "/storage/doc.pdf");
        ShadowActivity.IntentForResult viewer = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(viewer.intent, 9999, null);
        AppTestSupport.idle();
    }

    private static boolean prompts(MainActivity main, int resultCode) {
        Dialog before = ShadowDialog.getLatestDialog();
        // Request 6666 is handed straight to onActivityResult with the given result code.
        main.onActivityResult(6666, resultCode, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The same dialog as before, or one not showing, means no prompt came.
        if (dialog == before || !dialog.isShowing()) {
            return false;
        }
        // Tapping no closes the prompt, so the next call starts from a closed dialog.
        dialog.findViewById(R.id.button_no).performClick();
        return true;
    }

    private static boolean logged(String message, int times) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ffff")) {
            // Only the start of each line is compared, and the caller needs the count to match
            // exactly.
            count += item.msg.startsWith(message) ? 1 : 0;
        }
        return count == times;
    }
}
