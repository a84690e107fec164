// Stand-in for a bit-level reader of library code R8 merged into AppHelper (ExoPlayer ParsableBitArray).
package core;

public interface BitReader {
    int readBits(int numBits);
}
