// Stand-in for an R8-merged library function (obfuscated d4.q_2): its shared instance.
package d4;

public class q_2 {
    public static final q_2 e = new q_2();
}
