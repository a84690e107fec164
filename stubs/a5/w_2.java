// Stand-in for R8-merged library precondition helpers (obfuscated a5.w_2): a null check and a positive-int check.
package a5;

public class w_2 {
    public static Object o(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static int z(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name);
        }
        return value;
    }
}
