// Stand-in for an RxJava Single error-fallback operator (obfuscated xc.d_2).
package xc;

public class d_2 {
    public d_2(a_2 source, Object fallback) {
    }
}
