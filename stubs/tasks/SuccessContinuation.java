// Stand-in for Play services' SuccessContinuation, taken by Task.onSuccessTask.
package tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
