// Stand-in for Crashlytics' AppSettingsData as built by AppHelper.buildAppSettings.
package config;

public class AppRequestData {
    public AppRequestData(String status, String url, String reportsUrl, String ndkReportsUrl, String bundleId,
            String orgId, boolean updateRequired, int reportUploadVariant, int nativeReportUploadVariant) {
    }
}
