// Stand-in for the return type of AppHelper.selectTrackingMode.
package core;

public interface TrackingSelection {
}
