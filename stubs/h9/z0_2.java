// Stand-in for an In-App Messaging counters message (obfuscated h9.z0_2): its builder and its map.
package h9;

public class z0_2 {
    public static aa.w_2.a_2 y(z0_2 prototype) {
        return new aa.w_2.a_2();
    }

    public static aa.j0_2<String, y0_2> v(z0_2 message) {
        return new aa.j0_2<>();
    }
}
