// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (obfuscated h4.d).
package h4;

public abstract class d_2 {
    // onAdDismissedFullScreenContent
    public void a() {
    }

    // onAdShowedFullScreenContent
    public void e() {
    }
}
