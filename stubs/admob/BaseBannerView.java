// Stand-in for the Google Mobile Ads SDK's BaseAdView (restored as admob.BaseBannerView): an empty view.
package admob;

import android.content.Context;
import android.widget.FrameLayout;

import adservice.AdViewController;

public class BaseBannerView extends FrameLayout {
    public final AdViewController adController = new AdViewController();

    public BaseBannerView(Context context) {
        super(context);
    }
}
