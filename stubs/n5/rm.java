// Stand-in for a Google Mobile Ads SDK internal (obfuscated n5.rm): holds the shared client factory.
package n5;

public class rm {
    public static final rm f = new rm();

    public final pm b = new pm();
}
