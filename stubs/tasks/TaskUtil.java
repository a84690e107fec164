// Stand-in for Play services' Tasks (restored name TaskUtil): tasks complete at once on the caller's thread.
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class TaskUtil {
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    /**
     * Null executor allowed; Play services throws.
     */
    public static <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {
        try {
            return new Task<>(callable.call(), null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }
}
