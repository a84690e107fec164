// Stand-in for an R8-merged library helper (ads.e.a): string building.
package ads;

public class e {
    public static class a_2 {
        public static String c(int capacity, String text, int value) {
            return new StringBuilder(capacity).append(text).append(value).toString();
        }
    }
}
