// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.hf0).
package n5;

public class hf0 {
    public hf0(int value) {
    }
}
