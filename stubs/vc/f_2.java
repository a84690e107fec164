// Stand-in for an RxJava operator that yields a Maybe (obfuscated vc.f_2).
package vc;

public class f_2 extends jc.h_2 {
    public f_2(Object source, Object mapper) {
    }
}
