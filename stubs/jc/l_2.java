// Stand-in for RxJava's Observable (obfuscated jc.l_2): a type only.
package jc;

public class l_2 {
}
