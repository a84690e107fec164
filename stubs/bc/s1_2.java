// Stand-in for an R8-merged library function (obfuscated bc.s1_2): its shared instance.
package bc;

public class s1_2 {
    public static final s1_2 a = new s1_2();
}
