// Stand-in for the Google Mobile Ads SDK's MediationInterstitialListener (obfuscated r4.q).
package r4;

public interface q_2 {
}
