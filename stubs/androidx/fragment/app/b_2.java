// Stand-in for an obfuscated androidx.fragment enum (R8 name b) whose values(), renamed b(), sizes a switch map in
// PdfAlertSwitchMaps (residue). It has four constants; their names are not in the first commit.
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
