// Stand-in for RxJava's Observable filter operator (obfuscated wc.k_2).
package wc;

public class k_2 {
    public k_2(jc.l_2 source, Object predicate) {
    }
}
