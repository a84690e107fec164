// Stand-in for an RxJava Completable operator (obfuscated tc.g): construction and subscribe.
package tc;

public class g {
    public g(jc.a_2 source, Object predicate) {
    }

    public void b(sc.e_2 observer) {
    }
}
