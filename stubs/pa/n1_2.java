// Stand-in for a PDF writer's name (R8-renamed pa.n1), with the three names the name tree uses.
package pa;

public class n1_2 extends s1_2 {
    public static final n1_2 N2 = new n1_2();
    public static final n1_2 s2 = new n1_2();
    public static final n1_2 z2 = new n1_2();
}
