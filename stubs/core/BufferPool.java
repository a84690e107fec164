// Stand-in for a pool type of library code R8 merged into AppHelper; only its constructor is used.
package core;

public class BufferPool {
    public BufferPool(int size) {
    }
}
