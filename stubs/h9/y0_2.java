// Stand-in for an In-App Messaging impression counter message (obfuscated h9.y0_2): the accessors the merged code calls.
package h9;

public class y0_2 {
    public long A() {
        return 0L;
    }

    public static aa.w_2.a_2 C(y0_2 prototype) {
        return new aa.w_2.a_2();
    }

    public static void w(y0_2 message) {
    }

    public static void v(y0_2 message, long count) {
    }
}
