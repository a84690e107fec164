// Stand-in for an In-App Messaging cache holder (obfuscated h9.b0_2): its stored stream.
package h9;

public class b0_2 {
    public jc.h_2 b;

    public jc.h_2 a() {
        return b;
    }
}
