// Stand-in for a Guava internal (R8-renamed m5.b): hashing and equality helpers.
package m5;

public class b_2 {
    // Objects.equal
    public static boolean m(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    // hash of a possibly null object
    public static int u(Object o) {
        return o == null ? 0 : o.hashCode();
    }
}
