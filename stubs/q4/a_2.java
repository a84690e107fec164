// Stand-in for the Google Mobile Ads SDK's InterstitialAd (obfuscated q4.a).
package q4;

import h4.d_2;

public abstract class a_2 {
    // setFullScreenContentCallback
    public abstract void b(d_2 callback);
}
