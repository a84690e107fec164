// Stand-in for RxJava's Function (obfuscated oc.c_2).
package oc;

public interface c_2 {
    Object b(Object o);
}
