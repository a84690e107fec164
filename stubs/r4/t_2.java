// Stand-in for the Google Mobile Ads SDK's MediationBannerListener (obfuscated r4.t).
package r4;

public interface t_2 {
}
