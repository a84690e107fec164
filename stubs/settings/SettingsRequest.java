// Stand-in for the request type passed to AppHelper.buildAppSettings (Crashlytics settings).
package settings;

public interface SettingsRequest {
}
