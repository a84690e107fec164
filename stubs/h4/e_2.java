// Stand-in for the Google Mobile Ads SDK's AdLoader (obfuscated h4.e): never fills.
package h4;

import android.content.Context;

import n5.mp;
import n5.wl;

public class e_2 {
    public e_2(Context context, mp loader, wl parcel) {
    }

    // loadAd: no fill; the callers listen only for loaded ads, so nothing is called back.
    public void a(f_2 adRequest) {
    }
}
