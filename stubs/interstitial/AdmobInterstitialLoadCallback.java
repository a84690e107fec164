// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (restored as interstitial.AdmobInterstitialLoadCallback).
package interstitial;

public abstract class AdmobInterstitialLoadCallback {
    public abstract void onAdLoaded(Object interstitialAd);
}
