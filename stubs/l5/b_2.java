// Stand-in for the Google Play services ObjectWrapper (obfuscated l5.b).
package l5;

public class b_2 {
    // unwrap: this stand-in wraps nothing
    public static Object m0(a_2 wrapper) {
        return null;
    }
}
