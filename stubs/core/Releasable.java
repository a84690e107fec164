package core;

// Stand-in for a release callback interface that AppHelper implements (residue).
public interface Releasable {
    void release(Object object);
}
