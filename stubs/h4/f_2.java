// Stand-in for the Google Mobile Ads SDK's AdRequest (obfuscated h4.f) and its Builder (h4.f.a).
package h4;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    /**
     * Ignores the builder, unlike AdRequest.
     */
    public f_2(a_2 builder) {
    }

    public static class a_2 {
        // The network extras bundles the builder was given, by adapter class.
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        // addNetworkExtrasBundle
        public void a(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
        }
    }
}
