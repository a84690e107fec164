// Stand-in for the Google Play services measurement monitor (obfuscated z5.q1) with its log channels.
package z5;

import android.util.Log;

public class q1_2 {
    public final Channel f = new Channel(Log.ERROR);
    public final Channel j = new Channel(Log.WARN);

    public static class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, "Measurement", message);
        }

        public void b(String message, Object arg) {
            Log.println(priority, "Measurement", message + ": " + arg);
        }

        public void c(String message, Object arg1, Object arg2) {
            Log.println(priority, "Measurement", message + ": " + arg1 + ", " + arg2);
        }
    }
}
