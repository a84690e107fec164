// Stand-in for Play services' Continuation, taken by Task.continueWithTask.
package tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
