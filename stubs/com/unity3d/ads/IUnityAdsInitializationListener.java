// Stand-in for the Unity Ads SDK's initialization listener (merged into AppHelper).
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
