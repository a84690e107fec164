// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (obfuscated m4.c).
package m4;

public interface c_2 {
    void a(b_2 initializationStatus);
}
