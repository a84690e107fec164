// Stand-in for RxJava's Single.just (obfuscated xc.c_2).
package xc;

public class c_2 {
    public c_2(Object value) {
    }
}
