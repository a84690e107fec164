// Stand-in for an In-App Messaging campaign message (obfuscated y9.c_2): its flags and payloads.
package y9;

public class c_2 {
    public boolean y() {
        return false;
    }

    public int z() {
        return 0;
    }

    public Payload C() {
        return null;
    }

    public Payload x() {
        return null;
    }

    // The payload types are not named where they are used: w() gives the campaign id.
    public interface Payload {
        String w();
    }
}
