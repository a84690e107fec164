// Stand-in for Firebase components' Deferred (obfuscated m9.a_2): its handler interface.
package m9;

public interface a_2 {
    interface a_3 {
        void a(b_2 provider);
    }
}
