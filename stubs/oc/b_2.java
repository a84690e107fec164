// Stand-in for RxJava's Consumer (obfuscated oc.b_2).
package oc;

public interface b_2 {
    void e(Object o);
}
