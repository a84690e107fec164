// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.q70): debug logging state and its lock.
package n5;

public class q70 {
    public static final Object b = new Object();
    public static boolean c;
}
