// Stand-in for protobuf's MessageLite (obfuscated aa.p0_2): size and the three ways to serialize.
package aa;

import java.io.OutputStream;

public interface p0_2 {
    int e();

    byte[] toByteArray();

    void g(j_2 output);

    void c(OutputStream output);
}
