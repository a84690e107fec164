// Stand-in for Play services' OnCompleteListener, taken by Task.addOnCompleteListener.
package tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
