/*
 * Receives each loaded AdMob native ad and first offers it to the application's shared ad cache,
 * which skips headlines it already holds. It then binds the ad into one view holder's layout.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.talvetia.pdfreader.MyApplication;

public class AdmobAdForwarder implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdViewHolder viewHolder;
    public final MyApplication application;
    public AdmobAdForwarder(NativeAdViewHolder viewHolder, MyApplication application, Activity activity) {
        this.viewHolder = viewHolder;
        this.application = application;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        application.adCache.cacheAd(nativeAd);
        viewHolder.bindAd(nativeAd);
    }
}
