// Stand-in for RxJava's Maybe.create (obfuscated vc.c_2): its emitter.
package vc;

public class c_2 {
    public static class a_2 {
        public void b(Throwable error) {
        }

        public void a() {
        }
    }
}
