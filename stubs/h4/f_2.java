// Stand-in for the Google Mobile Ads SDK's AdRequest (obfuscated h4.f) and its Builder (h4.f.a).
package h4;

import android.os.Bundle;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
        // addNetworkExtrasBundle; no ad is ever requested, so the extras go nowhere.
        public void a(Class<?> adapterClass, Bundle extras) {
        }
    }
}
