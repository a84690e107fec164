// Stand-in for a Google Mobile Ads SDK internal (obfuscated n5.e20): wraps a native ad loaded listener.
package n5;

import com.google.android.gms.ads.nativead.NativeAd;

public class e20 {
    public e20(NativeAd.OnNativeAdLoadedListener listener) {
    }
}
