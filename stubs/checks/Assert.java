// Stand-in for a precondition helper (ExoPlayer Assertions) called by AppHelper.readSampleRate.
package checks;

public class Assert {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
