package core;

// Stand-in for the return type of AppHelper.selectTrackingMode (residue).
public interface TrackingSelection {
}
