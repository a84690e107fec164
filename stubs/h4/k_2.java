// Stand-in for the Google Mobile Ads SDK's LoadAdError (obfuscated h4.k).
package h4;

public class k_2 {
}
