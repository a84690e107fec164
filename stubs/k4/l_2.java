// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAdView (obfuscated k4.l).
package k4;

public interface l_2 {
}
