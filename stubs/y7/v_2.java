// Stand-in for an R8-merged Firebase class (obfuscated y7.v_2): the constant the merged code reads.
package y7;

public class v_2 {
    public static final int c = 0;
}
