// Stand-in for an R8-merged library helper (androidx.fragment.app.u0): string building.
package androidx.fragment.app;

public class u0_2 {
    public static String h(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
