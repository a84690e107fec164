/*
 * Callback with no arguments, called after a PDF operation succeeds, such as compressing a file or
 * setting or removing a password.
 */
package app.ads;

public interface OnCompleteCallback {
    void onComplete();
}
