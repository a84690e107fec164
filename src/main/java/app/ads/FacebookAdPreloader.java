/*
 * Requests one Facebook native ad each time it runs. The loaded ad is added to AdCache's static
 * Facebook list unless an ad with the same headline is already there. Load errors and the other ad
 * events are dropped, so a failed request leaves the list unchanged.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

public class FacebookAdPreloader implements Runnable {
    public final AdCache cache;
    public final Activity activity;
    public FacebookAdPreloader(AdCache cache, Activity activity) {
        this.cache = cache;
        this.activity = activity;
    }
    @Override
    public void run() {
        // A new ad object is created on every run, so each run makes its own separate request.
        final NativeAdBase nativeAd = new NativeAd(activity, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                NativeAd loadedAd = (NativeAd) ad;
                // Only cache ads whose headline is not cached yet.
                int index = -1;
                // Linear scan by headline; index stays at -1 only when no cached headline equals
                // the new one.
                for (int i = 0; i < AdCache.facebookAds.size(); i++) {
                    if (!AdCache.facebookAds.get(i).getAdHeadline().equals(loadedAd.getAdHeadline())) continue;
                    index = i;
                    break;
                }
                if (index == -1) {
                    Log.e("ffff", "added ad to facebook cache " + loadedAd.getAdHeadline());
                    AdCache.facebookAds.add(loadedAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        // The listener is attached through this load's config, so it receives only the result of
        // this request.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
    }
}
