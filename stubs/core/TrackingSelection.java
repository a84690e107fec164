// Stand-in for the return type of AppHelper.selectTrackingMode (residue).
package core;

public interface TrackingSelection {
}
