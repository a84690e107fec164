// Stand-in for RxJava's Maybe.just (obfuscated vc.m_2).
package vc;

public class m_2 extends jc.h_2 {
    public m_2(Object value) {
    }
}
