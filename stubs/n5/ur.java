// Stand-in for an obfuscated Google Mobile Ads SDK flag (n5.ur) with its shared instance; the flag is off.
package n5;

public class ur {
    public static final ur a = new ur();

    public Object f() {
        return Boolean.FALSE;
    }
}
