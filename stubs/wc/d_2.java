// Stand-in for RxJava's empty Observable (obfuscated wc.d_2): its shared instance.
package wc;

public class d_2 extends jc.l_2 {
    public static final d_2 a = new d_2();
}
