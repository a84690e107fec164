// Stand-in for an obfuscated library value type (t5.n) and its shared constants.
package t5;

public abstract class n_2 {
    public static final n_2 X = new n_2() {
    };
    public static final n_2 Z = new n_2() {
    };
    public static final n_2 g0 = new n_2() {
    };
}
