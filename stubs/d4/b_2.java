// Stand-in for the datatransport persisted-event value class (obfuscated d4.b_2): only its constructor.
package d4;

public class b_2 {
    public b_2(long id, w3.q_2 context, w3.m_2 event) {
    }
}
