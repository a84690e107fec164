// Stand-in for RxJava's Maybe map operator (obfuscated vc.n_2).
package vc;

public class n_2 extends jc.h_2 {
    public n_2(jc.h_2 source, Object mapper) {
    }
}
