// Stand-in for RxJava's Flowable (obfuscated jc.d_2): its default buffer size.
package jc;

public class d_2 {
    public static final int a = 128;
}
