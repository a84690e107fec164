// Stand-in for RxJava's Functions helpers (obfuscated qc.a_2): the two function classes the merged code builds.
package qc;

public class a_2 {
    public static class e_2 {
        public e_2(Object value) {
        }
    }

    public static class g {
        public g(Object value) {
        }
    }
}
