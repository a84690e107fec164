// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.s30): click URL settings.
package n5;

import java.util.List;

public class s30 {
    public final boolean a;
    public final List<String> b;

    public s30(boolean a, List<String> b) {
        this.a = a;
        this.b = b;
    }
}
