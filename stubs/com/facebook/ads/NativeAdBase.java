// Stand-in for Facebook Audience Network's NativeAdBase: never fills.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        config.failToLoad(this);
    }

    // Never loaded, so there is no headline.
    public String getAdHeadline() {
        return null;
    }
}
