// Stand-in for the Google Mobile Ads SDK's AdapterStatus (obfuscated m4.a).
package m4;

public interface a_2 {
    // description
    String a();

    // latency
    int b();
}
