// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.tv0).
package n5;

public class tv0 {
    public tv0(int value) {
    }
}
