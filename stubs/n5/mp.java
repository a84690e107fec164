// Stand-in for a Google Mobile Ads SDK internal (obfuscated n5.mp): an ad loader that never fills.
package n5;

public class mp {
    public mp(np listener) {
    }
}
