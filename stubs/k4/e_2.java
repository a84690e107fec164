// Stand-in for the Google Mobile Ads SDK's NativeCustomTemplateAd (obfuscated k4.e) and its two listeners.
package k4;

public interface e_2 {
    interface a_2 {
    }

    interface b_2 {
    }
}
