// Stand-in for gRPC's Drainable (obfuscated ac.u_2): drains the stream into an output.
package ac;

import java.io.IOException;
import java.io.OutputStream;

public interface u_2 {
    int a(OutputStream output) throws IOException;
}
