// Stand-in for a release callback interface that AppHelper implements.
package core;

public interface Releasable {
    void release(Object object);
}
