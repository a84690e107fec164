// Stand-in for Crashlytics' settings data as built by AppHelper.buildAppSettings.
package config;

public class AppSettings {
    public AppSettings(long expiresAt, AppRequestData appData, BackoffConfig backoffConfig, FeatureFlags featureFlags,
            int settingsVersion, int cacheDuration) {
    }
}
