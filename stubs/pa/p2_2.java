// Stand-in for a PDF writer (R8-renamed pa.p2) and its body (pa.p2.a).
package pa;

public class p2_2 {
    public a_2 f;

    public static class a_2 {
        private int nextNumber = 1;

        // next reference number
        public int d() {
            return nextNumber++;
        }

        // adds the object and returns its indirect object
        public IndirectObject b(s1_2 object, int number, boolean inObjectStream) {
            return new IndirectObject();
        }
    }

    public static class IndirectObject {
        // its reference
        public h1 a() {
            return new h1();
        }
    }
}
