// Stand-in for protobuf's ByteString as read by AppHelper.escapeBytes.
package core;

public interface ByteString {
    int size();

    byte byteAt(int index);
}
