// Stand-in for RxJava's Maybe-to-Observable operator (obfuscated vc.v_2).
package vc;

public class v_2 extends jc.l_2 {
    public v_2(jc.h_2 source) {
    }
}
