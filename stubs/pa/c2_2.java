// Stand-in for a PDF reader helper (R8-renamed pa.c2).
package pa;

public class c2_2 {
    // getPdfObject: objects here are held directly, so there is nothing to resolve.
    public static s1_2 r(s1_2 object) {
        return object;
    }
}
