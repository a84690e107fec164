// Stand-in for a datatransport-backed byte sink (obfuscated u3.c_2): takes serialized events.
package u3;

public class c_2 {
    public void a(byte[] data) {
    }
}
