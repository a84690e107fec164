// Stand-in for an R8-merged library callback (obfuscated g8.a_2): its shared instance.
package g8;

public class a_2 {
    public static final a_2 b = new a_2();
}
