// Stand-in for a disposable resource released by AppHelper.release.
package core;

public interface Disposable {
    void dispose();
}
