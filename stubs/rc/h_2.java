// Stand-in for RxJava's ScalarCallable (obfuscated rc.h_2).
package rc;

public interface h_2 {
    Object call();
}
