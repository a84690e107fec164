/*
 * Listens for a Facebook native banner ad to load and, when it does, renders the holder's banner
 * ad with the HEIGHT_120 type. The rendered view becomes the only child of the holder's container.
 * Errors, clicks, impressions and media downloads are ignored.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAdView;

public class BannerAdListener implements NativeAdListener {
    public final NativeBannerViewHolder holder;
    public final Activity activity;

    public BannerAdListener(NativeBannerViewHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Inflate Native Banner Ad into Container
        View adView = NativeBannerAdView.render(this.activity, holder.bannerAd, NativeBannerAdView.Type.HEIGHT_120);
        // The cast requires the holder's item view to be a LinearLayout; any other view type
        // throws ClassCastException here.
        LinearLayout adContainer = (LinearLayout) holder.bannerContainer;
        // Clearing the container first keeps a reused container from showing an earlier ad next to
        // the new one.
        adContainer.removeAllViews();
        // Add the ad view to the container
        adContainer.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
