// Stand-in for the datatransport PersistedEvent (obfuscated d4.j_2): id, event and context.
package d4;

public class j_2 {
    public long b() {
        return 0L;
    }

    public w3.m_2 a() {
        return null;
    }

    public w3.q_2 c() {
        return null;
    }
}
