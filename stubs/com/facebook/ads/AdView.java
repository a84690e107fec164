// Stand-in for Facebook Audience Network's AdView: never fills, so it stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    /**
     * Only fails; the SDK's loadAd would request an ad.
     */
    public void loadAd(LoadAdConfig config) {
        config.failToLoad(this);
    }

    /**
     * Empty, unlike the SDK's destroy.
     */
    public void destroy() {
    }
}
