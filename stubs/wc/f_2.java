// Stand-in for RxJava's Observable flatMap operator (obfuscated wc.f_2).
package wc;

public class f_2 extends jc.l_2 {
    public f_2(jc.l_2 source, Object mapper, boolean delayErrors, int maxConcurrency, int bufferSize) {
    }
}
