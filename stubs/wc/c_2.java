// Stand-in for an RxJava Observable operator (obfuscated wc.c_2): only its constructor.
package wc;

public class c_2 {
    public c_2(k_2 source, Object predicate) {
    }
}
