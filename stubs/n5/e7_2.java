// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.e7): a load task.
package n5;

public class e7_2 {
    public static e7_2 h(Object source, Object key, boolean enabled, Object extra) {
        return new e7_2();
    }

    // runs the task; this stand-in has nothing to load
    public void l() {
    }
}
