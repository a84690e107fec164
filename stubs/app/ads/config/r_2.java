// Stand-in for an obfuscated Google Mobile Ads SDK internal (app.ads.config.r): the shared services.
package app.ads.config;

import p4.g1_2;
import p4.n1_2;

public class r_2 {
    public static final r_2 B = new r_2();

    public final n1_2 c = new n1_2();
    public final Lazy g = new Lazy();
    public final Clock j = new Clock();

    public static class Lazy {
        private final g1_2 value = new g1_2();

        public Object c() {
            return value;
        }
    }

    public static class Clock {
        public long a() {
            return System.currentTimeMillis();
        }
    }
}
