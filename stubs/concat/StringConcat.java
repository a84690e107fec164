// Stand-in for an R8 string-concatenation helper called by AppHelper; the first argument is a size hint.
package concat;

public class StringConcat {
    public static String join(int capacity, String prefix, int value) {
        return prefix + value;
    }
}
