package core;

// Stand-in for the tracking modes returned by AppHelper.selectTrackingMode (residue).
public enum TrackingMode implements TrackingSelection {
    ALWAYS,
    IF_CONSENTED,
    NEVER
}
