// Stand-in for Guava's Strings.lenientFormat as called by AppHelper (residue); templates use %s.
package format;

import java.util.Locale;

public class Strings {
    public static String format(String template, Object... args) {
        return String.format(Locale.US, template, args);
    }
}
