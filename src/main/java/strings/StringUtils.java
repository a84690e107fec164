/*
 * Joins three strings in order; a null part becomes "null".
 */
package strings;

public class StringUtils {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
