// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd (obfuscated k4.g) and its loaded listener (k4.g.a).
package k4;

public abstract class g {
    public interface a_2 {
    }
}
