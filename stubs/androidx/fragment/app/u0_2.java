// Stand-in for an obfuscated androidx.fragment class (R8 name u0) that R8 merged with other code: an enum
// whose values(), renamed d(), sizes a switch map in PdfAlertSwitchMaps, and a string-building helper
// that ads/AppUtils calls. The code names none of the constants.
package androidx.fragment.app;

public enum u0_2 {
    VALUE_0,
    VALUE_1,
    VALUE_2,
    VALUE_3,
    VALUE_4;

    public static u0_2[] d() {
        return values();
    }

    public static String h(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
