// Stand-in for the datatransport EventInternal (obfuscated w3.m_2): its builder, which takes metadata pairs.
package w3;

public class m_2 {
    public a_2 j() {
        return new a_2();
    }

    public static class a_2 {
        public void a(String key, String value) {
        }

        public m_2 b() {
            return new m_2();
        }
    }
}
