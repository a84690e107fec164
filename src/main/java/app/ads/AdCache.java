/*
 * Keeps one process-wide list of AdMob native ads and one of Facebook native ads. Both lists are
 * static, so every AdCache instance shares them. cacheAd adds an ad only when no cached ad has the
 * same headline. nextAd hands the cached ads out in rotation. preload requests one more AdMob ad
 * on a single background thread, and the loaded callback feeds that ad to cacheAd. Preloading
 * stops once eight ads are cached and is limited to one request per five seconds per instance.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import n5.e20;
import n5.in;
import n5.mm;
import n5.mp;
import n5.np;
import n5.pm;
import n5.qz;
import n5.rm;
import n5.wl;
import n5.ws;

import p4.c1_2;

public class AdCache {
    /**
     * Has one worker thread, so preload requests run one after another in the order they were
     * submitted.
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(1);
    public static List<com.google.android.gms.ads.nativead.NativeAd> admobAds = new ArrayList<>();
    public static List<NativeAd> facebookAds = new ArrayList<>();
    /**
     * Position of the ad that nextAd returned last. It starts at 0, so when two or more ads are
     * cached the first call returns index 1.
     */
    public int currentIndex = 0;
    /**
     * Wall-clock milliseconds of the last preload that passed the throttle. A value of 0 means
     * there has been no preload yet, and the throttle then never waits.
     */
    public long lastPreloadTime;
    public h4.e_2 adLoader;
    public long lastLoadTime;

    /**
     * Headlines are compared with equals, so two different ads that share a headline count as
     * duplicates and only the first is kept.
     */
    public void cacheAd(com.google.android.gms.ads.nativead.NativeAd admobAd) {
        int index = -1;
        for (int i =0 ;i<admobAds.size();i++){
            if(!admobAds.get(i).getHeadline().equals(admobAd.getHeadline()))continue;
            index = i;
            break;
        }
        if(index == -1) {
            Log.e("ffff", "added ad to admob cache " + admobAd.getHeadline());
            this.admobAds.add(admobAd);
        }
    }
    // Cycles through the cached AdMob ads.
    public com.google.android.gms.ads.nativead.NativeAd nextAd() {
        if(admobAds.size() == 0) return null;
        // Wraps around at the end of the list: with 3 ads the calls return indices 1, 2, 0, 1 and
        // so on, and with one ad every call returns that ad.
        if(currentIndex >= admobAds.size() -1){
            currentIndex = 0;
        }else{
            currentIndex ++;
        }
        return admobAds.get(currentIndex);
    }
    public void preload(Activity activity) {
        // Once eight ads are cached, no more requests are made.
        if(admobAds.size() >= 8 ) return;
        if(lastLastPreloadCheck(lastPreloadTime)) return;
        // The time is stamped before the task is submitted, so a second call within five seconds
        // returns early even if the first request has not finished yet.
        lastPreloadTime = System.currentTimeMillis();
        Log.e("ffff","preload admob");
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Builds an AdMob native ad loader whose ads go into the cache, then requests an ad.
                e5.m_2.i(activity, "context cannot be null");
                pm builderFactory = rm.f.b;
                qz adapterCreator = new qz();
                in loaderBuilder = (in)new mm(builderFactory, activity, "YOUR_ADMOB_NATIVE_AD_UNIT_ID", adapterCreator).d(activity, false);

                com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener listener = new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // Loaded ads reach the shared list through the same headline check as
                        // every other cached ad.
                        cacheAd(nativeAd);
                    }
                };
                try {
                    loaderBuilder.M1(new e20(listener));
                } catch (RemoteException e) {
                    c1_2.k("Failed to add google native ad listener", e);
                }
                try {
                    loaderBuilder.f1(new ws(4, false, -1, false, 1, null, false, 2));
                } catch (RemoteException e) {
                    c1_2.k("Failed to specify native ad options", e);
                }

                try {
                    adLoader = new h4.e_2(activity,loaderBuilder.b(),wl.a);
                } catch (RemoteException e) {
                    c1_2.h("Failed to build AdLoader.", e);
                    // If building the loader throws, a fallback loader is still created, so the
                    // request below runs in both cases.
                    adLoader= new h4.e_2(activity,new mp(new np()),wl.a);
                }
                // Each preload sends one request built by AppUtils.createAdRequest, so filling the
                // cache to eight ads takes repeated preload calls at least five seconds apart.
                adLoader.a(AppUtils.createAdRequest());
            }
        });
    }

    /**
     * Returns true, meaning this preload is skipped, only when an earlier preload is recorded and
     * fewer than 5000 ms have passed. For example, a stamp at 10000 and a call at 13000 give 3000,
     * which is less than 5000, so the preload is skipped.
     */
    private static boolean lastLastPreloadCheck(long lastPreloadTime) {
        if(lastPreloadTime > 0){
            long interval = 5000;
            return System.currentTimeMillis() - lastPreloadTime < interval;
        }
        return false;
    }
}
