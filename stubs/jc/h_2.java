// Stand-in for RxJava's Maybe (obfuscated jc.h_2): the empty source.
package jc;

public class h_2 {
    public static h_2 f() {
        return new h_2();
    }
}
