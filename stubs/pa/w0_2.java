// Stand-in for a PDF writer's encodings helper (R8-renamed pa.w0).
package pa;

import java.nio.charset.StandardCharsets;

public class w0_2 {
    // bytes to text
    public static String d(byte[] bytes, String encoding) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }
}
