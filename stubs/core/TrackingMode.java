// Stand-in for the tracking modes returned by AppHelper.selectTrackingMode.
package core;

public enum TrackingMode implements TrackingSelection {
    ALWAYS,
    IF_CONSENTED,
    NEVER
}
