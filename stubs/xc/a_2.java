// Stand-in for RxJava's Single map operator (obfuscated xc.a_2).
package xc;

public class a_2 {
    public a_2(wc.c_2 source, Object mapper) {
    }
}
