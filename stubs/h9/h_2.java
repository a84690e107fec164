// Stand-in for an In-App Messaging fetch client (obfuscated h9.h_2): its storage.
package h9;

public class h_2 {
    public Storage a;

    // The type of a is not named where it is used: it writes a fetch response.
    public interface Storage {
        jc.a_2 b(z9.e_2 response);
    }
}
