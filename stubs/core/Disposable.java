// Stand-in for a disposable resource released by AppHelper.release (residue).
package core;

public interface Disposable {
    void dispose();
}
