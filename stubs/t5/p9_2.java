// Stand-in for an obfuscated flag supplier (t5.p9) with its shared instance.
package t5;

public class p9_2 {
    public static final p9_2 b = new p9_2();

    // the flags
    public p9_2 zza_4() {
        return this;
    }

    // a flag, off
    public boolean n() {
        return false;
    }
}
