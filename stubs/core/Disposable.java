package core;

// Stand-in for a disposable resource released by AppHelper.release (residue).
public interface Disposable {
    void dispose();
}
