// Stand-in for a PDF writer's base object (R8-renamed pa.s1).
package pa;

public abstract class s1_2 {
}
