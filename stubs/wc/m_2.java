// Stand-in for RxJava's scalar-mapping Observable (obfuscated wc.m_2).
package wc;

public class m_2 extends jc.l_2 {
    public m_2(Object value, Object mapper) {
    }
}
