// Stand-in for protobuf's CodedOutputStream (obfuscated aa.j_2) and its array encoder.
package aa;

public class j_2 {
    public void w() {
    }

    public static class c_2 extends j_2 {
        /**
         * Buffer and range are ignored, so nothing is written; protobuf's encoder writes into the
         * array and rejects a bad range.
         */
        public c_2(byte[] buffer, int offset, int length) {
        }
    }
}
