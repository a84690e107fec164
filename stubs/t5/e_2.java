// Stand-in for an obfuscated library value type (t5.e): a boolean value.
package t5;

public class e_2 extends n_2 {
    public e_2(Boolean value) {
    }
}
