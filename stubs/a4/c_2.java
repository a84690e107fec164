// Stand-in for the datatransport dropped-event record (obfuscated a4.c_2): its reason enum.
package a4;

public class c_2 {
    public enum a_2 {
        MESSAGE_TOO_OLD,
        MAX_RETRIES_REACHED
    }
}
