// Stand-in for the Google Mobile Ads SDK's AdView (restored as admob.BannerView): no ad ever fills, so it stays empty.
package admob;

import android.content.Context;

import h4.f_2;

public class BannerView extends BaseBannerView {
    public BannerView(Context context) {
        super(context);
    }

    /**
     * Ignored here; AdView stores the size and throws if it is set a second time.
     */
    public void setAdSize(BannerSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    // No fill; the callers set no ad listener, so there is no one to tell.
    public void loadAd(f_2 adRequest) {
    }
}
