// Stand-in for FirebaseRemoteConfig (restored name RemoteConfig) with the fields initRemoteConfig reads. The defaults
// the app hands over stay in defaultsCache; nothing comes from a server.
package remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import configstore.ConfigSnapshot;

import java.util.concurrent.Executor;

public class RemoteConfig {
    public final Context context;
    public final ConfigCacheClient defaultsCache = new ConfigCacheClient();
    // Runs each task on the caller's thread.
    public final Executor executor = Runnable::run;
    public final ConfigFetchHandler fetchHandler;

    public RemoteConfig(Context context) {
        this.context = context;
        fetchHandler = new ConfigFetchHandler(context);
    }

    // No values come from a server, so each getter answers from the defaults.
    public String getString(String key) {
        ConfigSnapshot defaults = defaultsCache.getBlocking();
        return defaults == null ? "" : defaults.getConfigs().optString(key, "");
    }

    public boolean getBoolean(String key) {
        // Only "true" in any case is true here; Firebase also accepts 1, t, yes, y, on.
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
