// Stand-in for RxJava's FuseToObservable (obfuscated rc.d_2).
package rc;

public interface d_2 {
    jc.l_2 a();
}
