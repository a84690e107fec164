/*
 * Listens to a Facebook banner load and, when it fails, logs the error message and falls back to
 * an AdMob banner in the same container; the success, click and impression callbacks do nothing.
 */
package app.pdf.main;

import android.util.Log;
import android.widget.FrameLayout;

public class FbAdListener implements com.facebook.ads.AdListener {
    public final MainActivity2 owner;
    /**
     * Kept so the fallback banner fills the space meant for the failed ad.
     */
    public final FrameLayout adContainer;

    public FbAdListener(MainActivity2 owner, FrameLayout adContainer) {
        this.owner = owner;
        this.adContainer = adContainer;
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
        Log.e("ffff", "load fb error: " + adError.getErrorMessage());
        owner.setupAdMobBanner(adContainer);
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }
}
