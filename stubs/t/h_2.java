// Stand-in for an R8 enum-ordinal helper (obfuscated t.h_2): compares two ordinals.
package t;

public class h_2 {
    public static boolean b(int a, int b) {
        return a == b;
    }
}
