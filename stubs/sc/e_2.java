// Stand-in for an RxJava completable observer (obfuscated sc.e_2): only its constructor.
package sc;

public class e_2 {
}
