// Stand-in for an obfuscated androidx.fragment enum (R8 name u0) whose values(), renamed d(), sizes a switch map in
// PdfAlertSwitchMaps (residue). It has five constants; their names are not in the first commit.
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
}
