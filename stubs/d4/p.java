// Stand-in for an R8-merged library callback (obfuscated d4.p): only its constructor.
package d4;

public class p {
    public p(Object source, int mode) {
    }
}
