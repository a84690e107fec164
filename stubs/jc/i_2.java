// Stand-in for RxJava's MaybeEmitter (obfuscated jc.i_2): a type only.
package jc;

public interface i_2 {
}
