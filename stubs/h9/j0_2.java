// Stand-in for an R8-merged In-App Messaging predicate (obfuscated h9.j0_2): its shared instance.
package h9;

public class j0_2 {
    public static final j0_2 b = new j0_2();
}
