// Stand-in for the flag keys read by AppHelper.selectTrackingMode.
package core;

public enum SettingKeys {
    ALWAYS_TRACKING_FLAG,
    CONSENTED_TRACKING_FLAG
}
