// Stand-in for an obfuscated androidx.fragment enum (R8 name b) whose values(), renamed b(), sizes a switch map in
// PdfAlertSwitchMaps. It has four constants; the code names none of them.
package androidx.fragment.app;

public enum b_2 {
    VALUE_0,
    VALUE_1,
    VALUE_2,
    VALUE_3;

    public static b_2[] b() {
        return values();
    }
}
