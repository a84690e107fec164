// Stand-in for the Google Mobile Ads SDK's internal ad view controller: holds no remote ad manager.
package adservice;

public class AdViewController {
    public AdManagerBinder adManager;
}
