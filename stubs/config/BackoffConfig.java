package config;

// Stand-in for Crashlytics' session settings as built by AppHelper.buildAppSettings (residue).
public class BackoffConfig {
    public BackoffConfig(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
    }
}
