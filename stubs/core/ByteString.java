package core;

// Stand-in for protobuf's ByteString as read by AppHelper.escapeBytes (residue).
public interface ByteString {
    int size();

    byte byteAt(int index);
}
