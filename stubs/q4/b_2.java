// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (obfuscated q4.b).
package q4;

import h4.k_2;

public abstract class b_2 {
    // onAdFailedToLoad
    public void b(k_2 loadError) {
    }

    // onAdLoaded
    public void d(Object interstitialAd) {
    }
}
