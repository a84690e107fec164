// Stand-in for protobuf's GeneratedMessageLite (obfuscated aa.w_2): its builder's copy-on-write, instance and build.
package aa;

public class w_2 {
    public static class a_2 {
        public Object b;

        public void k() {
        }

        public Object i() {
            return b;
        }
    }
}
