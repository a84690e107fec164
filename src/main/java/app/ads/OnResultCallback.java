/*
 * Callback with a single method that passes one String result back.
 */
package app.ads;

public interface OnResultCallback {
    void onResult(String result);
}
