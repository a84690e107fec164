// Stand-in for Crashlytics' session settings as built by AppHelper.buildAppSettings.
package config;

public class BackoffConfig {
    public BackoffConfig(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
    }
}
