// Stand-in for an obfuscated library value type (t5.g): a number value.
package t5;

public class g extends n_2 {
    public g(Double value) {
    }
}
