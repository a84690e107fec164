package settings;

// Stand-in for the request type passed to AppHelper.buildAppSettings (residue, Crashlytics settings).
public interface SettingsRequest {
}
