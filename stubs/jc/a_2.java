// Stand-in for RxJava's Completable (obfuscated jc.a_2): the two chaining calls the merged code makes.
package jc;

public class a_2 {
    public a_2 d(Object action) {
        return this;
    }

    public a_2 e(Object predicate) {
        return this;
    }
}
