// Stand-in for the Unity Ads SDK entry point (merged into AppHelper): no network, it never becomes ready.
package com.unity3d.ads;

import android.content.Context;

public class UnityAds {
    public static boolean isInitialized() {
        return false;
    }

    public static String getVersion() {
        return "";
    }

    // Never completes: the listener is not called.
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
    }
}
