// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.bl0).
package n5;

public class bl0 {
    public void k() {
    }
}
