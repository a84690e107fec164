// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.pj1): locale-independent formatting.
package n5;

import java.util.Locale;

public class pj1 {
    public static String b(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
