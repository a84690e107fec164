// Stand-in for Remote Config's setConfigSettingsAsync lambda: stores the minimum fetch interval in the fetch
// handler's preferences, where initRemoteConfig reads it back.
package remoteconfig;

import java.util.concurrent.Callable;

public class SettingsUpdateTask implements Callable<Void> {
    private final RemoteConfig config;
    private final RemoteConfigSettings settings;

    public SettingsUpdateTask(RemoteConfig config, RemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Only the interval is stored here; Firebase also stores the fetch timeout.
        config.fetchHandler.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds).apply();
        return null;
    }
}
