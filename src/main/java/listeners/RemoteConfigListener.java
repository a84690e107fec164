package listeners;

import app.pdf.main.MainActivity2;

import remoteconfig.RemoteConfig;

import tasks.OnCompleteListener;
import tasks.Task;

/**
 * Runs when the remote config fetch ends and copies the values into MainActivity2's settings.
 * Values the server did not send come from res/xml/remote_config_defaults.
 */
public class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final MainActivity2 activity;
    public final int mode;

    public RemoteConfigListener(MainActivity2 activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        RemoteConfig config = activity.remoteConfig;
        MainActivity2.appTitle = config.getString("app_title");
        MainActivity2.appDescription = config.getString("app_description");
        MainActivity2.scannerPackageName = config.getString("scanner_package_name");
        MainActivity2.isAdShowing = config.getBoolean("is_ad_showing");
        // Read as a long. In the defaults this is 4, the number of counted reads before a popup
        // ad.
        MainActivity2.popupAdInterval = config.getLong("popup_ad_interval");
        MainActivity2.showFbAds = config.getBoolean("show_fb_ads");
        MainActivity2.adsEnabled = config.getBoolean("ads_enabled");
    }
}
