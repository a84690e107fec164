// Stand-in for Crashlytics' feature flags as built by AppHelper.buildAppSettings.
package config;

public class FeatureFlags {
    public FeatureFlags(boolean collectReports, boolean collectAnrs) {
    }
}
