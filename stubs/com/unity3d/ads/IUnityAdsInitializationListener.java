package com.unity3d.ads;

// Stand-in for the Unity Ads SDK's initialization listener (residue in AppHelper).
public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
