// Stand-in for Facebook Audience Network's NativeBannerAd.
package com.facebook.ads;

public class NativeBannerAd extends NativeAdBase {
}
