// Stand-in for the Google Mobile Ads SDK's InterstitialAd (restored as interstitial.AdmobInterstitial): never fills.
package interstitial;

import android.app.Activity;
import android.content.Context;

import h4.d_2;
import h4.f_2;

public abstract class AdmobInterstitial {
    // No fill; the callback has no failure method, so nothing is called back.
    public static void load(Context context, String adUnitId, f_2 adRequest, AdmobInterstitialLoadCallback callback) {
    }

    public abstract void show(Activity activity);

    public abstract void setContentCallback(d_2 callback);
}
