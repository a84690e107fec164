/*
 * Base activity that applies the saved UI language and theme, tracks whether the user owns the pro
 * in-app product, and shows banner and popup ads only to users who do not. SplashActivity is among
 * the screens that run on it, since the theme choice checks for that type. attachBaseContext sets
 * the locale first. onCreate then opens a Play Billing connection, and its setup result either
 * restores a purchase through handlePurchases or prefetches product details through
 * querySkuDetails. A purchase runs connectBilling, then launchPurchaseFlow, then
 * ProxyBillingActivity; the result comes back in onPurchasesUpdated, goes through handlePurchases,
 * and the acknowledge callback ends in markAsPro, which persists the flag in Paper under
 * is_pro_version. The ad flags, popup counter and both interstitial references are static, so
 * every instance and screen shares them, while onResume rebuilds the banner and initRemoteConfig
 * loads defaults, then fetches and activates Remote Config.
 */
package app.pdf.main;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import activation.ActivateContinuation;
import adlog.AdLogger;
import admob.BannerSize;
import admob.BannerView;
import admob.BaseBannerView;
import adservice.AdManagerBinder;
import adservice.AdViewController;
import app.ads.AppUtils;
import app.util.AppHelper;

import billing.AcknowledgeListener;
import billing.AcknowledgeParams;
import billing.AcknowledgeTask;
import billing.BillingOutcome;
import billing.BillingResults;
import billing.BuyIntentTask;
import billing.ConnectionListener;
import billing.LegacyBuyIntentTask;
import billing.PurchaseUpdateListener;
import billing.ServiceConnector;
import billing.SkuDetailsListener;
import billing.SkuQuery;
import billing.TimeoutCallback;
import billinginternal.BillingLogger;
import billinginternal.EmptyFixedList;
import billinginternal.FixedList;
import billinginternal.FixedListCursor;
import billinginternal.FixedListIterator;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.talvetia.pdfreader.MyApplication;
import com.talvetia.pdfreader.SplashActivity;
import com.pdf.viewer.pdfreader.R;

import configstore.ConfigSnapshot;
import configstore.FetchContinuation;
import core.CoreApp;
import fetchflow.FetchContinuations;
import interstitial.AdmobInterstitial;
import interstitial.AdmobInterstitialLoadCallback;

import io.paperdb.Paper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import listeners.RemoteConfigListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigRegistry;
import remoteconfig.RemoteConfigSettings;
import remoteconfig.SettingsUpdateTask;
import taskflow.DefaultsContinuation;
import tasks.TaskUtil;

public class MainActivity2 extends AppCompatActivity implements PurchaseUpdateListener {
    public static String appTitle = "Fast PDF Scanner";
    public static String appDescription = "The best PDF Scanner for you";
    public static String scannerPackageName = "com.pdf.viewer.pdfscanner";
    // Whether the scanner screen shows the cross-promotion banner.
    public static boolean isAdShowing = false;
    // List slots between two native ads; AppUtils.adjustPageIndex reads it.
    public static int interval = 3;
    //config

    public static int popupAdCount = -1;
    /**
     * Number of counted showPopupAd calls needed before a popup is shown. It is compared with
     * popupAdCount, which is -1 while counting is off and 0 right after a popup has been shown.
     */
    public static long popupAdInterval = 4;
    public static boolean adsEnabled = true;
    /**
     * Chooses the Facebook ads SDK over AdMob for both the banner and the popup. onResume compares
     * it with bannerUsesFacebook to notice when the network has changed.
     */
    public static boolean showFbAds = false;
    /**
     * Assigned only when an AdMob interstitial finishes loading, so showPopupAd treats any
     * non-null value as ready to show.
     */
    public static AdmobInterstitial admobPopupAd;
    /**
     * Replaced on each loadFacebookPopupAd call and set to null on dismiss. Readiness is checked
     * with isAdLoaded, not by null alone.
     */
    public static InterstitialAd facebookPopupAd;
    public static boolean isAdsInitialized = false;
    public static boolean isAdsLoaded;
    public static int requestCode = 1000;
    public static long lastAdShownTime;
    /**
     * Holds the context passed to attachBaseContext before any locale wrapping. onCreate uses it
     * to look up the PrintManager, and it stays null if attachBaseContext never ran.
     */
    public Context baseContext;
    public RemoteConfig remoteConfig;
    public PrintManager printManager;
    public MyApplication application;
    /**
     * In-app product id that the billing queries ask for and that handlePurchases matches against
     * the first product of each purchase.
     */
    public String proProductId = "com.pdf.viewer.pdfreader.pro";
    /**
     * True hides the banner and skips popups. It is loaded from Paper in onCreate and may be
     * overwritten later by billing callbacks that run after onCreate returns.
     */
    public boolean isProVersion;
    /**
     * Filled by querySkuDetails; once it is non-null, later calls to querySkuDetails skip the
     * query.
     */
    public SkuDetails proSkuDetails;
    public BannerView adMobBanner;
    public AdView facebookBanner;
    public BillingClient billingClient;
    /**
     * Network used for the banner currently placed in the container, so onResume can rebuild the
     * banner when showFbAds has changed since then.
     */
    public boolean bannerUsesFacebook;
    public String languageCode = "en";

    /**
     * Applies the language saved under Paper key key_language, falling back to the device
     * language, before the activity loads any resources. Paper must already be initialized because
     * this runs before onCreate. Up to API 24 the shared Resources configuration is changed in
     * place; on newer versions the context is wrapped in a configuration context instead.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        // Stored before wrapping, so on newer API levels baseContext keeps the context without the
        // locale override.
        baseContext = newBase;

        if (Build.VERSION.SDK_INT <= 24) {
            languageCode = Paper.book().read("key_language", Locale.getDefault().getLanguage());

            Locale locale = new Locale(languageCode);
            // Locale.setDefault changes the process-wide default, which also affects number and
            // date formatting outside this screen.
            Locale.setDefault(locale);

            Resources resources = newBase.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

            super.attachBaseContext(newBase);
        } else {
            languageCode = Paper.book().read("key_language", Locale.getDefault().getLanguage());

            Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);

            // A copy of the configuration is changed, so the configuration of the incoming context
            // stays as it was.
            Configuration config = new Configuration(newBase.getResources().getConfiguration());
            config.setLocale(locale);
            Context cntxt = newBase.createConfigurationContext(config);
            super.attachBaseContext(cntxt);
        }
    }

    /**
     * Chooses the theme, opens the billing connection and restores the cached pro flag and popup
     * count from the last session.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences(getPackageName(), MODE_PRIVATE)
                .getBoolean("dark_theme", false);

        application = (MyApplication) getApplication();
        // Four themes are possible, chosen from the application's dark flag and whether this
        // instance is a SplashActivity; for example, a dark-mode splash screen gets
        // SplashTheme_Dark and a light ordinary screen gets AppTheme.
        setTheme(application.isDarkTheme
                ? this instanceof SplashActivity ? R.style.SplashTheme_Dark : R.style.AppTheme_Dark
                : this instanceof SplashActivity ? R.style.SplashTheme : R.style.AppTheme);

        application = (MyApplication) getApplication();

        if (baseContext != null) {
            // Uses the unwrapped base context, so printManager stays null when attachBaseContext
            // was not called.
            printManager = ((PrintManager) baseContext.getSystemService(Context.PRINT_SERVICE));
        }

        // Establish connection to billing client
        billingClient = new BillingClientImpl(true, this, this);
        // The listener runs asynchronously after onCreate returns, so any pro flag it writes
        // replaces the cached value read further down in this method.
        billingClient.d(new ConnectionListener() {
            @Override
            public void onDisconnected() {
                // This method is called when the connection to the Billing service is closed
            }

            @Override
            public void onSetupFinished(BillingOutcome billingResult) {
                // Only response code 0 is acted on; any other setup result leaves the cached pro
                // flag untouched.
                if (billingResult.responseCode == 0) {//OK
                    // The BillingClient is ready. You can query purchases here.
                    List<Purchase> purchaseListObject = billingClient.b("inapp").a;
                    // A non-empty list is handled as a restore. A missing or empty list clears and
                    // persists the pro flag, then prefetches product details for a later purchase.
                    if (purchaseListObject != null && purchaseListObject.size() > 0) {
                        handlePurchases(purchaseListObject, true);
                    } else {
                        isProVersion = false;
                        Paper.book().write("is_pro_version", isProVersion);
                        //if not pro version, load sku details in background
                        querySkuDetails();
                    }
                }
            }
        });

        // The value cached from the last session lets ads stay hidden before billing answers; the
        // setup listener above may replace it once it runs.
        isProVersion = Paper.book().read("is_pro_version", false);
        // -1 when no count was ever saved, which makes showPopupAd try to show a popup on every
        // call until one is shown.
        popupAdCount = Paper.book().read("count_show_pop_up_ad", -1);

        // Starting equal to showFbAds means onResume rebuilds only for a later network change, a
        // hidden container or an empty container.
        bannerUsesFacebook = showFbAds;

    }

    /**
     * Releases both banner views and ends the billing connection before the superclass tears the
     * activity down.
     */
    @Override
    public void onDestroy() {
        // The AdMob banner is destroyed through its controller's adManager; a RemoteException
        // there is only logged, so the rest of the cleanup still runs.
        BaseBannerView bannerView = adMobBanner;
        if (bannerView != null) {
            AdViewController controller = bannerView.adController;
            try {
                AdManagerBinder adManager = controller.adManager;
                if (adManager != null) {
                    adManager.destroy();
                }
            } catch (RemoteException e) {
                AdLogger.warn("#007 Could not call remote method.", e);
            }
        }
        if (facebookBanner != null) facebookBanner.destroy();
        // Ends the billing connection step by step. It clears the connector's listener under its
        // lock and marks it disconnected, unbinds the service, then shuts the executor down. The
        // finally block stores 3 in the client's a field even when an earlier step threw.
        BillingClient client = this.billingClient;
        if (client != null) {
            // end the billing connection
            BillingClientImpl clientImpl = (BillingClientImpl) client;
            try {
                clientImpl.d.j();
                if (clientImpl.g != null) {
                    ServiceConnector connector = clientImpl.g;
                    synchronized (connector.lock) {
                        connector.listener = null;
                        connector.disconnected = true;
                    }
                }
                // Unbinds only while both g and f are set. g is then nulled, so a second pass
                // through this code does not unbind again.
                if (clientImpl.g != null && clientImpl.f != null) {
                    BillingLogger.logVerbose("BillingClient", "Unbinding from service.");
                    clientImpl.e.unbindService(clientImpl.g);
                    clientImpl.g = null;
                }
                clientImpl.f = null;
                ExecutorService executor = clientImpl.s;
                if (executor != null) {
                    // shutdownNow interrupts tasks that are running and drops queued ones, so
                    // pending billing work is abandoned rather than finished.
                    executor.shutdownNow();
                    clientImpl.s = null;
                }
            } catch (Exception e) {
                BillingLogger.logException("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                clientImpl.a = 3;
            }
        }

        super.onDestroy();
    }

    /**
     * Shows, rebuilds or hides the banner each time the screen returns to the foreground, so a
     * network change or a change of ad network is picked up on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        FrameLayout bannerContainer = findViewById(R.id.layout_banner_ad);
        if (bannerContainer != null) {
            // Pro users and devices without a connection get the container hidden. The network
            // check is repeated on every resume.
            if (AppUtils.isNetworkConnected(this) && !isProVersion) {
                //reload the banner if the banner type changed or nothing is shown
                if (bannerUsesFacebook != showFbAds
                        || bannerContainer.getVisibility() != View.VISIBLE
                        || bannerContainer.getChildCount() < 1) {
                    bannerContainer.setVisibility(View.VISIBLE);
                    bannerUsesFacebook = showFbAds;
                    Log.e("ffff", "showfbad = " + showFbAds);
                    if (showFbAds) {
                        //using fb ads
                        Log.e("ffff", "load facebook ad");

                        facebookBanner = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                        bannerContainer.removeAllViews();
                        bannerContainer.addView(facebookBanner);

                        //config listener
                        FbAdListener listener = new FbAdListener(this, bannerContainer);
                        // Request an ad
                        facebookBanner.loadAd(
                                facebookBanner.buildLoadAdConfig()
                                        .withAdListener(listener)
                                        .build());

                    } else {
                        //using admob ads
                        BannerSize adSize = getAdSize();

                        // Reserves the container height from getAdSize before the banner loads, so
                        // the layout keeps its size while the ad arrives.
                        ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
                        params.height = adSize.getHeightInPixels(this);
                        bannerContainer.setLayoutParams(params);
                        setupAdMobBanner(bannerContainer);
                    }
                }
            } else {
                // Hiding with GONE also makes the next resume rebuild the banner, because of the
                // visibility check above.
                bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads Remote Config defaults from res/xml/remote_config_defaults and sets a one-hour minimum
     * fetch interval. It then fetches and activates the values, and the final outcome goes to a
     * RemoteConfigListener created with this activity and 3.
     */
    public void initRemoteConfig() {
        //Init firebase
        CoreApp firebaseApp = CoreApp.getInstance();
        firebaseApp.ensureNotDeleted();
        // Takes the default RemoteConfig from the app's component registry and keeps it in
        // remoteConfig for the settings and fetch steps below.
        RemoteConfig config = ((RemoteConfigRegistry) firebaseApp.components.get(RemoteConfigRegistry.class)).getDefault();
        remoteConfig = config;

        // read the default values from the XML resource
        Context context = config.context;
        // Holds keys and values as text. An entry missing its key or its value is skipped with a
        // warning.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // Walks the pull parser: START_TAG records the current tag, TEXT under key or
                // value stores that text, and the END_TAG of entry commits the pair. For example,
                // <entry><key>a</key><value>b</value></entry> adds a mapped to b.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Reset after every entry, so a key left over from one entry can never
                            // pair with the value of the next.
                            key = null;
                            value = null;
                        }
                        // Cleared on every end tag, so any text between tags is not mistaken for a
                        // key or a value.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // Wraps the defaults in a snapshot with the fixed default fetch time and empty JSON
        // containers. It stays null if the map cannot be turned into JSON, and then no defaults
        // are stored.
        ConfigSnapshot defaultsSnapshot = null;
        try {
            Date fetchTime = ConfigSnapshot.DEFAULT_FETCH_TIME;
            JSONArray emptyArray = new JSONArray();
            JSONObject emptyObject = new JSONObject();
            JSONObject configValues = new JSONObject(defaults);
            defaultsSnapshot = new ConfigSnapshot(configValues, fetchTime, emptyArray, emptyObject);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            TaskUtil.forResult(null);
        }
        if (defaultsSnapshot != null) {
            // Passes the snapshot to the defaults cache's c method; DefaultsContinuation runs only
            // after that succeeds.
            config.defaultsCache.c(defaultsSnapshot).onSuccessTask(DefaultsContinuation.INSTANCE);
        }

        RemoteConfigSettings.Builder settingsBuilder = new RemoteConfigSettings.Builder();
        // 3600 seconds: a cached fetch younger than one hour is reused instead of being fetched
        // again.
        settingsBuilder.minimumFetchIntervalSeconds = 3600L;
        RemoteConfigSettings remoteConfigSettings = new RemoteConfigSettings(settingsBuilder, null);
        RemoteConfig settingsTarget = remoteConfig;
        // Applies the new settings through a SettingsUpdateTask submitted on the config's
        // executor.
        TaskUtil.call(settingsTarget.executor, new SettingsUpdateTask(settingsTarget, remoteConfigSettings));

        // fetch and activate
        RemoteConfig fetchTarget = remoteConfig;
        ConfigFetchHandler fetchHandler = fetchTarget.fetchHandler;
        // Reads the stored minimum fetch interval, using ConfigFetchHandler.i when no value has
        // been saved yet.
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.i);
        // The fetch result passes through FetchContinuation and is then discarded by
        // IGNORE_RESULT. On success, ActivateContinuation runs on the config's executor, and the
        // RemoteConfigListener receives the completed outcome.
        fetchHandler.e_4.b()
                .continueWithTask(fetchHandler.c, new FetchContinuation(fetchHandler, minimumFetchInterval))
                .onSuccessTask(FetchContinuations.IGNORE_RESULT)
                .onSuccessTaskAsync(fetchTarget.executor, new ActivateContinuation(fetchTarget))
                .addOnCompleteListener(this, new RemoteConfigListener(this, 3));
    }

    /**
     * Sets and persists the pro flag. isRestore is accepted from both callers but does not change
     * what is stored.
     */
    public void markAsPro(boolean isRestore) {
        isProVersion = true;
        Paper.book().write("is_pro_version", isProVersion);
    }

    /**
     * Computes an adaptive banner size. The width is the display width in dp, and the height
     * follows fixed width bands, clamped between 50 dp and the smaller of 90 dp and 15% of the
     * screen height.
     */
    public BannerSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        // The cast truncates; for example, 1080 px at density 2.75 is 392.7, which gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Screen height comes from the application resources when available. -1 marks that it
        // could not be read, which returns BannerSize.INVALID.
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeightDp = -1;
        }

        // Height is at most 15% of the screen height (capped at 90 dp) and at least 50 dp.
        BannerSize adSize;
        if (screenHeightDp == -1) {
            adSize = BannerSize.INVALID;
        } else {
            // Worked case: width 392 dp on a 780 dp tall screen gives maxHeight = min(90,
            // round(117)) = 90. 392 falls in the last band, so height = round(392 / 320 * 50) =
            // round(61.25) = 61, and the final height is max(min(61, 90), 50) = 61.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            int height;
            // Widths above 655 scale from a 728 by 90 shape, 527 to 632 from 468 by 60, and 432 or
            // less from 320 by 50; the fixed heights 81 and 68 cover the widths between those
            // bands.
            if (adWidth > 655) {
                height = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round(adWidth / 320.0F * 50.0F);
            }
            int adHeight = Math.max(Math.min(height, maxHeight), 50);
            adSize = new BannerSize(adWidth, adHeight);
        }
        // The adaptive flag is set on whichever size is returned, including BannerSize.INVALID.
        adSize.isAdaptive = true;
        return adSize;
    }

    /**
     * Replaces the container's content with a fresh AdMob banner sized by getAdSize and starts
     * loading it. The view is kept in adMobBanner so onDestroy can release it.
     */
    public final void setupAdMobBanner(FrameLayout bannerContainer) {
        // Create a new ad view.
        adMobBanner = new BannerView(this);
        adMobBanner.setAdSize(getAdSize());
        adMobBanner.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");

        // Replace ad container with new ad view.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adMobBanner);

        // Start loading the ad in the background.
        adMobBanner.loadAd(AppUtils.createAdRequest());
    }

    /**
     * Receives the result of a purchase flow started by launchPurchaseFlow, because this activity
     * was passed to the billing client as its update listener.
     */
    @Override
    public void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> purchases) {


        // Code 0 with a list hands the purchases to handlePurchases as a new purchase, not a
        // restore.
        if (billingResult.responseCode == 0 && purchases != null) {
            handlePurchases(purchases, false);

        }
        //item already purchased
        else if (billingResult.responseCode == 7) {
            // With code 7, the list from the client's b("inapp") result is processed instead, so
            // an owned product grants pro again.
            List<Purchase> purchaseListObject = billingClient.b("inapp").a;
            if (purchaseListObject != null) {
                handlePurchases(purchaseListObject, false);
            }
        } else if (billingResult.responseCode == 1) {
            // the user cancelled the purchase flow
        } else {
            // Any other code besides the cancel code 1 shows the returned debug message.
            Toast.makeText(getApplicationContext(), "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches the purchase flow at once when the current client's a() returns true. Otherwise it
     * builds a new client and launches only after that client's setup reports code 0.
     */
    public void connectBilling() {
        if (billingClient.a()) {
            launchPurchaseFlow();
        } else {
            //Init Billing
            //if success, can launch purchase flow
            billingClient = new BillingClientImpl(true, this, this);
            // Establish connection to billing client
            billingClient.d(new ConnectionListener() {
                @Override
                public void onDisconnected() {
                    // This method is called when the connection to the Billing service is closed
                }

                @Override
                public void onSetupFinished(BillingOutcome billingResult) {
                    if (billingResult.responseCode == 0) {//OK
                        launchPurchaseFlow();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    /**
     * precache details to purchase, run when opening
     * purchase flow become immediately
     */
    public void querySkuDetails() {
        // Queries only while nothing is cached. A failed or empty answer leaves proSkuDetails
        // null, so the next call queries again.
        if (proSkuDetails == null) {

            // Query the purchase async
            ArrayList<String> productIdList = new ArrayList<>();
            productIdList.add(proProductId);
            // The query is given this copy of the id list, which holds only proProductId.
            ArrayList<String> skuList = new ArrayList<>(productIdList);
            BillingClient billingClient = this.billingClient;
            SkuQuery params = new SkuQuery();
            params.skuType = "inapp";
            params.skuList = skuList;
            SkuDetailsListener skuDetailsResponseListener = new SkuDetailsListener() {
                @Override
                public void onSkuDetails(BillingOutcome result, List<SkuDetails> list) {
                    if (result.responseCode == 0) {
                        if (list != null && list.size() > 0) {
                            proSkuDetails = list.get(0);
                        }
                    }
                }
            };
            // The listener runs later; only the first returned product is cached.
            billingClient.c(params, skuDetailsResponseListener);
        }
    }

    /**
     * Queries the product details again, then, in the callback, checks them and builds
     * BillingFlowParams. It requests a buy intent from the billing service and starts
     * ProxyBillingActivity with it. Failures before the intent is obtained are sent to the
     * client's f method as BillingResults constants, and a nonzero service code is sent with its
     * own code and message.
     */
    public final void launchPurchaseFlow() {

        ArrayList<String> productIdList = new ArrayList<>();
        productIdList.add(proProductId);
        ArrayList<String> skuList = new ArrayList<>(productIdList);
        BillingClient billingClient = this.billingClient;
        SkuQuery params = new SkuQuery();
        params.skuType = "inapp";
        params.skuList = skuList;
        SkuDetailsListener skuDetailsResponseListener = new SkuDetailsListener() {
            @Override
            public void onSkuDetails(BillingOutcome result, List<SkuDetails> list) {
                if (result.responseCode == 0) {
                    if (list != null && list.size() > 0) {
                        // Only the first returned product is bought.
                        SkuDetails skuDetails = list.get(0);
                        ArrayList<SkuDetails> skuDetailsParamsList = new ArrayList<>();
                        skuDetailsParamsList.add(skuDetails);
                        // Check if the parameter values are illegal
                        if (skuDetailsParamsList.isEmpty()) {
                            throw new IllegalArgumentException(
                                    "Details of the products must be provided.");
                        }

                        if (skuDetailsParamsList.contains(null)) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }

                        // The first entry's type and package name are the reference values; a Play
                        // Pass subscription on either side is exempt from both comparisons.
                        if (skuDetailsParamsList.size() > 1) {
                            SkuDetails extraSkuDetails = skuDetailsParamsList.get(0);
                            String extraSkuType = extraSkuDetails.a();
                            int n = skuDetailsParamsList.size();
                            for (int i = 0; i < n; i++) {
                                SkuDetails skuDetails1 = skuDetailsParamsList.get(i);

                                // All SkuDetails objects must match the same type,
                                // except for Play Pass subscriptions.
                                if (!extraSkuType.equals("play_pass_subs")
                                        && !skuDetails1.a().equals("play_pass_subs")
                                        && !extraSkuType.equals(skuDetails1.a())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }

                            String extraSkuPackageName = extraSkuDetails.b();
                            n = skuDetailsParamsList.size();
                            for (int i = 0; i < n; i++) {
                                SkuDetails skuDetails1 = skuDetailsParamsList.get(i);
                                // All SkuDetails objects must have the same package name,
                                // except for Play Pass subscriptions.
                                if (!extraSkuType.equals("play_pass_subs")
                                        && !skuDetails1.a().equals("play_pass_subs")
                                        && !extraSkuPackageName.equals(skuDetails1.b())) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }

                        // Build the flow params for the specified SkuDetails.
                        BillingFlowParams flowParams = new BillingFlowParams();
                        // Field a becomes true whenever the product's b() string is non-empty,
                        // which later makes hasExtraParams true.
                        flowParams.a = !skuDetailsParamsList.get(0).b().isEmpty();
                        flowParams.b = null;
                        flowParams.d = null;
                        flowParams.c = null;
                        flowParams.e = 0;
                        flowParams.g = new ArrayList<>(skuDetailsParamsList);
                        flowParams.h = false;
                        FixedListCursor emptyCursor = FixedList.EMPTY_CURSOR;
                        // f gets the empty list, so the product-details branches below are skipped
                        // and the request is built from skuDetailsList alone.
                        flowParams.f = EmptyFixedList.INSTANCE;

                        // Launch the billing flow.
                        MainActivity2 activity = MainActivity2.this;
                        BillingClientImpl client = (BillingClientImpl) activity.billingClient;
                        BillingOutcome failure;
                        // Two labeled blocks serve as exits. break reportFailure sends the chosen
                        // failure to client.f; break serviceDisconnected and a false client.a()
                        // both set SERVICE_DISCONNECTED first. A started flow or a rejection with
                        // a nonzero code returns before either exit.
                        reportFailure:
                        {
                            serviceDisconnected:
                            {
                                if (client.a()) {
                                    ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                                    skuDetailsList.addAll(flowParams.g);
                                    FixedList productDetailsList = flowParams.f;
                                    Iterator<SkuDetails> skuIterator = skuDetailsList.iterator();
                                    SkuDetails firstSkuDetails = skuIterator.hasNext() ? skuIterator.next() : null;
                                    FixedListIterator productIterator = (FixedListIterator) productDetailsList.iterator();
                                    com.android.billingclient.api.c_2 firstProductDetails =
                                            (com.android.billingclient.api.c_2) (productIterator.hasNext()
                                                    ? productIterator.next() : null);
                                    // The product id is read from the details JSON;
                                    // firstSkuDetails is non-null here because the list holds one
                                    // entry.
                                    String sku = firstSkuDetails.b.optString("productId");
                                    String skuType = firstSkuDetails.a();
                                    // The client's capability flags are checked in order, and the
                                    // first unsupported feature ends the flow with its matching
                                    // BillingResults value.
                                    if (skuType.equals("subs") && !client.h) {
                                        BillingLogger.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                                        failure = BillingResults.SUBSCRIPTIONS_UNSUPPORTED;
                                        break reportFailure;
                                    }
                                    // Because flowParams.a is true for any product with a
                                    // non-empty b(), an ordinary purchase here needs client.j.
                                    boolean hasExtraParams = flowParams.h || flowParams.b != null
                                            || flowParams.d != null || flowParams.e != 0 || flowParams.a;
                                    if (hasExtraParams && !client.j) {
                                        BillingLogger.logWarning("BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        failure = BillingResults.EXTRA_PARAMS_UNSUPPORTED;
                                        break reportFailure;
                                    }
                                    if (skuDetailsList.size() > 1 && !client.o) {
                                        BillingLogger.logWarning("BillingClient",
                                                "Current client doesn't support multi-item purchases.");
                                        failure = BillingResults.MULTI_ITEM_UNSUPPORTED;
                                        break reportFailure;
                                    }
                                    if (!productDetailsList.isEmpty() && !client.p) {
                                        BillingLogger.logWarning("BillingClient",
                                                "Current client doesn't support purchases with ProductDetails.");
                                        failure = BillingResults.PRODUCT_DETAILS_UNSUPPORTED;
                                        break reportFailure;
                                    }
                                    boolean alternativeBilling = client.r;
                                    if (alternativeBilling && !client.j) {
                                        BillingLogger.logWarning("BillingClient", "Current client doesn't support alternative billing.");
                                        failure = BillingResults.ALTERNATIVE_BILLING_UNSUPPORTED;
                                        break reportFailure;
                                    }
                                    Activity launchActivity;
                                    Handler handler;
                                    Callable callable;
                                    // When client.j is set, BuyIntentTask is used with an extras
                                    // bundle; otherwise LegacyBuyIntentTask gets only the product
                                    // id and type.
                                    if (client.j) {
                                        boolean pendingSupported = client.k;
                                        boolean pendingEnabled = client.q;
                                        String libraryVersion = client.b;
                                        int threadCount = BillingLogger.threadCount;
                                        Bundle bundle = new Bundle();
                                        // Optional keys are added only when their value is set, so
                                        // params that are unset never appear in the bundle.
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        int prorationMode = flowParams.e;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.b)) {
                                            bundle.putString("accountId", flowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.d)) {
                                            bundle.putString("obfuscatedProfileId", flowParams.d);
                                        }
                                        if (flowParams.h) {
                                            bundle.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(flowParams.c)) {
                                            bundle.putString("oldSkuPurchaseToken", flowParams.c);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        // Pending purchases are enabled only when both k and q are
                                        // set on the client.
                                        if (pendingSupported && pendingEnabled) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (alternativeBilling) {
                                            bundle.putBoolean("enableAlternativeBilling", true);
                                        }
                                        // Builds parallel lists with one slot per product, so
                                        // index i in each list belongs to product i. A list is
                                        // sent only if at least one slot is non-empty or nonzero.
                                        // For example, one product with offer_id_token t and no
                                        // offer id puts [t] in SKU_OFFER_ID_TOKEN_LIST and leaves
                                        // SKU_OFFER_ID_LIST out.
                                        if (!skuDetailsList.isEmpty()) {
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> offerIds = new ArrayList<>();
                                            ArrayList<Integer> offerTypes = new ArrayList<>();
                                            ArrayList<String> serializedDocids = new ArrayList<>();
                                            boolean hasOfferIdTokens = false;
                                            boolean hasOfferIds = false;
                                            boolean hasOfferTypes = false;
                                            boolean hasSerializedDocids = false;
                                            for (SkuDetails details : skuDetailsList) {
                                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                    skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                                }
                                                String offerIdToken = details.b.optString("offerIdToken");
                                                // Falls back to the underscore spelling when the
                                                // offerIdToken field is absent or empty.
                                                if (offerIdToken.isEmpty()) {
                                                    offerIdToken = details.b.optString("offer_id_token");
                                                }
                                                String offerId = details.b.optString("offer_id");
                                                int offerType = details.b.optInt("offer_type");
                                                String serializedDocid = details.b.optString("serializedDocid");
                                                offerIdTokens.add(offerIdToken);
                                                hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                                offerIds.add(offerId);
                                                hasOfferIds |= !TextUtils.isEmpty(offerId);
                                                offerTypes.add(Integer.valueOf(offerType));
                                                hasOfferTypes |= offerType != 0;
                                                hasSerializedDocids |= !TextUtils.isEmpty(serializedDocid);
                                                serializedDocids.add(serializedDocid);
                                            }
                                            launchActivity = activity;
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            if (hasOfferIdTokens) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            }
                                            if (hasOfferIds) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                            }
                                            if (hasOfferTypes) {
                                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                            }
                                            if (hasSerializedDocids) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                            }
                                            // Products after the first go into additionalSkus and
                                            // additionalSkuTypes; the first one is sent as the
                                            // main sku.
                                            if (skuDetailsList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                for (int i = 1; i < skuDetailsList.size(); i++) {
                                                    additionalSkus.add(skuDetailsList.get(i).b.optString("productId"));
                                                    additionalSkuTypes.add(skuDetailsList.get(i).a());
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            launchActivity = activity;
                                            ArrayList<String> additionalSkus = new ArrayList<>(productDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsList.size() - 1);
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            if (productDetailsList.size() > 0) {
                                                com.android.billingclient.api.c_2 productDetails =
                                                        (com.android.billingclient.api.c_2) productDetailsList.get(0);
                                                throw null;
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }
                                        // A bundle carrying an offer token list needs client.m;
                                        // without it the flow ends with OFFER_TOKENS_UNSUPPORTED.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                            failure = BillingResults.OFFER_TOKENS_UNSUPPORTED;
                                            break reportFailure;
                                        }
                                        boolean hasSkuPackageName;
                                        // A non-empty b() value is sent as skuPackageName.
                                        // hasSkuPackageName then allows API version 15 below when
                                        // client.n is set.
                                        if (!TextUtils.isEmpty(firstSkuDetails.b())) {
                                            bundle.putString("skuPackageName", firstSkuDetails.b());
                                            hasSkuPackageName = true;
                                        } else {
                                            if (firstProductDetails != null) {
                                                throw null;
                                            }
                                            hasSkuPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // If this activity was started with a PROXY_PACKAGE extra,
                                        // that package and its version name are added. A package
                                        // that cannot be found sends the text package not found as
                                        // its version.
                                        Intent intent = launchActivity.getIntent();
                                        if (intent == null) {
                                            BillingLogger.logWarning("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                bundle.putString("proxyPackageVersion",
                                                        client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // The highest version the flags allow is chosen: 17 with
                                        // product details, 15 with a package name and client.n, 9
                                        // with client.k, or else 7 or 6 depending on flowParams.h.
                                        // For this product, with a package name and client.n set,
                                        // 15 is used.
                                        int apiVersion;
                                        if (client.p && !productDetailsList.isEmpty()) {
                                            apiVersion = 17;
                                        } else if (client.n && hasSkuPackageName) {
                                            apiVersion = 15;
                                        } else if (client.k) {
                                            apiVersion = 9;
                                        } else {
                                            apiVersion = flowParams.h ? 7 : 6;
                                        }
                                        callable = new BuyIntentTask(client, apiVersion, sku, skuType, flowParams, bundle);
                                        handler = client.c;
                                    } else {
                                        launchActivity = activity;
                                        callable = new LegacyBuyIntentTask(client, sku, skuType);
                                        handler = client.c;
                                    }
                                    // Submits the task through client.i with a 5000 ms timeout on
                                    // the client's handler, then blocks the calling thread for up
                                    // to 5000 ms waiting for the result bundle.
                                    Future future = client.i(callable, 5000L, null, handler);
                                    try {
                                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = BillingLogger.getResponseCode(buyIntentBundle, "BillingClient");
                                        String debugMessage = BillingLogger.getDebugMessage(buyIntentBundle, "BillingClient");
                                        // A nonzero service code is reported with its own code and
                                        // message, and the method returns without reporting
                                        // SERVICE_DISCONNECTED.
                                        if (responseCode != 0) {
                                            BillingLogger.logWarning("BillingClient",
                                                    "Unable to buy item, Error response code: " + responseCode);
                                            BillingOutcome errorResult = new BillingOutcome();
                                            errorResult.responseCode = responseCode;
                                            errorResult.debugMessage = debugMessage;
                                            client.f(errorResult);
                                            return;
                                        }
                                        // The returned PendingIntent is passed to
                                        // ProxyBillingActivity, which starts the purchase screen;
                                        // the outcome arrives later in onPurchasesUpdated.
                                        Intent intent = new Intent(launchActivity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT",
                                                (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                        launchActivity.startActivity(intent);
                                    } catch (TimeoutException | CancellationException e) {
                                        BillingLogger.logException("BillingClient",
                                                "Time out while launching billing flow. Try to reconnect", e);
                                        failure = BillingResults.SERVICE_TIMEOUT;
                                        break reportFailure;
                                    } catch (Exception e) {
                                        BillingLogger.logException("BillingClient",
                                                "Exception while launching billing flow. Try to reconnect", e);
                                        break serviceDisconnected;
                                    }
                                    BillingOutcome okResult = BillingResults.OK;
                                    return;
                                }
                            }
                            failure = BillingResults.SERVICE_DISCONNECTED;
                        }
                        client.f(failure);
                    } else {
                        // Shown when the query succeeds but returns no product.
                        Toast.makeText(getApplicationContext(), "Purchase Item not Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Shown when the details query itself fails, with the returned debug message.
                    Toast.makeText(getApplicationContext(), " Error " + result.debugMessage, Toast.LENGTH_SHORT).show();
                }
            }
        };
        billingClient.c(params, skuDetailsResponseListener);
    }

    /**
     * Receives acknowledge results. Only code 0 grants pro; any other code leaves the stored flag
     * as it was.
     */
    public AcknowledgeListener acknowledgeListener = new AcknowledgeListener() {
        @Override
        public void onAcknowledged(BillingOutcome billingResult) {
            if (billingResult.responseCode == 0) {
                //if purchase acknowledged, mark as pro
                markAsPro(false);
            }
        }
    };

    /**
     * Handles each purchase whose first product matches proProductId by its a() value. 1 checks
     * the signature, acknowledges if needed and grants pro; 2 shows a pending notice; 0 clears the
     * pro flag. Purchases for other products are skipped.
     */
    public void handlePurchases(List<Purchase> purchases, boolean isRestore) {
        for (Purchase purchase : purchases) {
            if (proProductId.equals(purchase.b().get(0))
                    && purchase.a() == 1) {
                // The raw signed data and its signature are checked against the app's public key;
                // an IOException leaves verified false.
                String signedData = purchase.a;
                String signature = purchase.b;
                boolean verified = false;
                try {
                    String base64PubKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
                    String signedData1 = signedData;
                    String signature1 = signature;
                    verified = AppHelper.verifySignature(base64PubKey, signedData1, signature1);
                } catch (IOException e) {
                }
                if (!verified) {
                    Toast.makeText(getApplicationContext(), "Error : " + "Invalid" + " Purchase", Toast.LENGTH_SHORT).show();
                    // A failed check stops the whole loop, so purchases later in the list are not
                    // handled.
                    break;
                }
                //acknowledge the purchase if it is not acknowledged yet
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    final JSONObject jo = purchase.c;
                    // token is preferred and purchaseToken is the fallback. optString returns an
                    // empty string rather than null for missing keys, so that case is caught by
                    // the isEmpty check below.
                    String purchaseToken = jo.optString("token", jo.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException(
                                "Purchase token must be set");
                    }
                    final AcknowledgeParams ack = new AcknowledgeParams();
                    ack.purchaseToken = purchaseToken;
                    final BillingClientImpl client = (BillingClientImpl) billingClient;
                    final AcknowledgeListener listener = acknowledgeListener;
                    // Runs the acknowledge step inline, and each failed precondition reports a
                    // BillingResults value to acknowledgeListener. Otherwise AcknowledgeTask runs
                    // through client.i with a 30000 ms timeout and a TimeoutCallback, and a null
                    // future reports client.g() instead.
                    if (!client.a()) {
                        listener.onAcknowledged(BillingResults.SERVICE_DISCONNECTED);
                    } else if (TextUtils.isEmpty(ack.purchaseToken)) {
                        BillingLogger.logWarning("BillingClient", "Please provide a valid purchase token.");
                        listener.onAcknowledged(BillingResults.INVALID_PURCHASE_TOKEN);
                    } else if (!client.k) {
                        listener.onAcknowledged(BillingResults.FEATURE_UNSUPPORTED);
                    } else if (client.i(new AcknowledgeTask(client, ack, listener),
                            30000L, new TimeoutCallback(listener, 0), client.e()) == null) {
                        listener.onAcknowledged(client.g());
                    }
                } else {
                    //already acknowledged, mark as pro
                    markAsPro(isRestore);
                }
            } else if (proProductId.equals(purchase.b().get(0))
                    && purchase.a() == 2) {
                // A pending purchase does not change the stored pro flag.
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            } else if (proProductId.equals(purchase.b().get(0))
                    && purchase.a() == 0) {
                // State 0 clears and persists the pro flag.
                isProVersion = false;
                Paper.book().write("is_pro_version", isProVersion);
                Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * pop up full ad every few calls, never for pro users
     */
    public void showPopupAd() {
        // Pro users never see popups, and their counter does not advance.
        if (isProVersion) return;
        Log.e("ffff", "ad count:" + popupAdCount);
        // Counting mode: each call increments and persists popupAdCount, and once it reaches
        // popupAdInterval an ad is shown and the count restarts at 0. With the default interval of
        // 4, the fourth call after a reset shows the ad if one is ready.
        if (popupAdCount >= 0) {
            popupAdCount++;
            Paper.book().write("count_show_pop_up_ad", popupAdCount);

            if (popupAdCount >= popupAdInterval) {
                Log.e("ffff", "start showing pop up ad");
                //show fb ad if loaded, admob otherwise
                if (showFbAds) {
                    if (facebookPopupAd != null && facebookPopupAd.isAdLoaded()) {
                        if (isFinishing()) return;
                        Log.e("ffff", "showing pop up ad fb");

                        facebookPopupAd.show();
                        // The count is reset only after a show, so when no ad was ready the count
                        // stays at or above the interval and the next call tries again.
                        popupAdCount = 0;
                        Paper.book().write("count_show_pop_up_ad", popupAdCount);
                        return;
                    } else {
                        loadFacebookPopupAd();
                        //if admob is there, show admob
                        if (admobPopupAd != null) {
                            if (isFinishing()) return;
                            Log.e("ffff", "showing pop up ad admob");

                            admobPopupAd.show(this);
                            popupAdCount = 0;
                            Paper.book().write("count_show_pop_up_ad", popupAdCount);

                            return;
                        }
                    }
                } else {
                    //show admob
                    if (admobPopupAd != null) {
                        if (isFinishing()) return;
                        Log.e("ffff", "showing pop up ad admob");

                        admobPopupAd.show(this);
                        popupAdCount = 0;
                        Paper.book().write("count_show_pop_up_ad", popupAdCount);

                        return;
                    }
                }
                //preload the ads
                loadAdMobPopupAd();
            }
        } else {

            // A count of -1 means counting is off, so every call tries to show a popup. A
            // successful show sets the count to 0, which switches later calls to counting mode.
            if (showFbAds) {
                if (facebookPopupAd != null && facebookPopupAd.isAdLoaded()) {
                    if (isFinishing()) return;
                    Log.e("ffff", "showing pop up ad fb");

                    facebookPopupAd.show();
                    popupAdCount = 0;
                    Paper.book().write("count_show_pop_up_ad", popupAdCount);

                } else {
                    //facebook ads not ready, try admob
                    if (admobPopupAd != null) {
                        if (!isFinishing()) {
                            Log.e("ffff", "showing pop up ad admob");

                            admobPopupAd.show(this);
                            popupAdCount = 0;
                            Paper.book().write("count_show_pop_up_ad", popupAdCount);
                        }

                    } else {
                        loadAdMobPopupAd();
                    }
                    // A new Facebook ad is requested whenever none was loaded, even when an AdMob
                    // ad was shown instead.
                    loadFacebookPopupAd();

                }

            } else {
                if (admobPopupAd != null) {
                    if (isFinishing()) return;
                    Log.e("ffff", "showing pop up ad admob");

                    admobPopupAd.show(this);
                    popupAdCount = 0;
                    Paper.book().write("count_show_pop_up_ad", popupAdCount);

                } else {
                    loadAdMobPopupAd();
                }
            }
        }
    }

    /**
     * Replaces facebookPopupAd with a new interstitial and starts loading it. The dismiss callback
     * nulls the field and calls this method again, so a new load begins after each display.
     */
    public void loadFacebookPopupAd() {
        Log.e("ffff", "preload fb popup ad");

        facebookPopupAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("ffff", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

                facebookPopupAd = null;

                loadFacebookPopupAd(); // reload fb ads

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("ffff", "FB POPUP AD ERROR " + adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("ffff", "FB POPUP AD LOADED");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        Log.e("ffff", "FB POPUP AD LOADING ");

        // load the ad
        facebookPopupAd.loadAd(
                facebookPopupAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

    }

    /**
     * Requests an AdMob interstitial. Only a successful load changes admobPopupAd, so until then
     * any earlier ad stays in the shared field.
     */
    public void loadAdMobPopupAd() {
        Log.e("ffff", "preload popup ad");

        AdmobInterstitial.load(this, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID", AppUtils.createAdRequest(), new AdmobInterstitialLoadCallback() {

            @Override
            public void onAdLoaded(Object interstitialAd) {
                // The admobPopupAd reference will be null until
                // an ad is loaded.
                admobPopupAd = (AdmobInterstitial) interstitialAd;

                // Registers an AdDismissHandler built around an AdCloseListener for this activity
                // on the newly loaded ad.
                admobPopupAd.setContentCallback(new AdDismissHandler(new AdCloseListener(MainActivity2.this)));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Ties a loaded interstitial's dismiss callback to the activity that loaded it.
     */
    public static class AdCloseListener {
        public final MainActivity2 mainActivity;

        public AdCloseListener(MainActivity2 mainActivity) {
            this.mainActivity = mainActivity;
        }
    }
}
