// Stand-in for an obfuscated library value type (t5.r): a string value.
package t5;

public class r_2 extends n_2 {
    public r_2(String value) {
    }
}
