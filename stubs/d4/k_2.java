// Stand-in for an R8-merged library function (obfuscated d4.k_2): its shared instance.
package d4;

public class k_2 {
    public static final k_2 d = new k_2();
}
