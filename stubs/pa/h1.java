// Stand-in for a PDF writer's indirect reference (R8-renamed pa.h1).
package pa;

public class h1 extends s1_2 {
}
