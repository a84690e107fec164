/*
 * Handles an app-settings response. On success, the settings JSON is compared with the cached copy
 * under the preferences lock; it is replaced and persisted only when it has changed, and the
 * registered runnables then run. Whatever the outcome, the method returns qr1.P(null).
 */
package app.ads.config;

import android.content.SharedPreferences;

import app.ads.config.r_2;

import n5.e70;
import n5.oq1;
import n5.qr1;
import n5.up1;

import org.json.JSONException;
import org.json.JSONObject;

import p4.g1_2;

public final class SettingsFetcher implements up1 {
    public static final SettingsFetcher INSTANCE = new SettingsFetcher();

    @Override
    public final oq1 h(Object obj) throws JSONException {
        JSONObject response = (JSONObject) obj;
        // A missing or false isSuccessful flag skips every update.
        if (response.optBoolean("isSuccessful", false)) {
            // getString throws JSONException when the key is absent, and the exception propagates
            // to the caller.
            String settingsJson = response.getString("appSettingsJson");
            r_2 services = r_2.B;
            g1_2 prefs = (g1_2) services.g.c();
            prefs.u();
            synchronized (prefs.a) {
                long now = services.j.a();
                if (settingsJson == null || settingsJson.equals(prefs.l.e)) {
                    // Unchanged settings only refresh the timestamp
                    prefs.l.f = now;
                } else {
                    prefs.l = new e70(settingsJson, now);
                    SharedPreferences.Editor editor = prefs.g;
                    // Without an editor the new settings stay in memory only, but the runnables
                    // still run.
                    if (editor != null) {
                        editor.putString("app_settings_json", settingsJson);
                        prefs.g.putLong("app_settings_last_update_ms", now);
                        prefs.g.apply();
                    }
                    prefs.v();
                    // The runnables run while the lock is held, and only when the JSON has
                    // changed.
                    for (Runnable run : prefs.c) {
                        run.run();
                    }
                }
            }
        }
        return qr1.P(null);
    }
}
