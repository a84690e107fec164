// Stand-in for protobuf's ByteString as read by AppHelper.escapeBytes (residue).
package core;

public interface ByteString {
    int size();

    byte byteAt(int index);
}
