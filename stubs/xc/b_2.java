// Stand-in for an RxJava Single callback operator (obfuscated xc.b_2).
package xc;

public class b_2 {
    public b_2(d_2 source, Object callback) {
    }
}
