// Stand-in for an R8-merged Crashlytics helper class (obfuscated u9.d_2): only the constructor the merged code calls.
package u9;

public class d_2 {
    public d_2(Object source, int mode) {
    }
}
