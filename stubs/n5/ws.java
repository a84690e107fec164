// Stand-in for a Google Mobile Ads SDK internal (obfuscated n5.ws): native ad options.
package n5;

public class ws {
    public ws(int a, boolean b, int c, boolean d, int e, Object f, boolean g, int h) {
    }
}
