// Stand-in for the request type passed to AppHelper.buildAppSettings (residue, Crashlytics settings).
package settings;

public interface SettingsRequest {
}
