/*
 * Receives a loaded native ad through the callback method a, keeps it on the application instance,
 * and fills the supplied NativeAdView through AppUtils.populateNativeAd.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.talvetia.pdfreader.MyApplication;

import u4.b_2;

public class AdLoadedListener implements b_2.c_2 {
    public final MyApplication application;
    public final NativeAdView adView;
    public final View view;

    public AdLoadedListener(MyApplication application, Activity activity, NativeAdView adView, View view) {
        this.application = application;
        this.adView = adView;
        this.view = view;
    }

    @Override
    public void a(b_2 appInstallAd) {
        // Stored before populating, so the application holds the ad even when populateNativeAd
        // returns early on a null ad view.
        application.nativeAd = appInstallAd;
        AppUtils.populateNativeAd(appInstallAd, adView, view);
    }
}
