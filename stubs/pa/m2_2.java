// Stand-in for a PDF writer's string (R8-renamed pa.m2).
package pa;

import java.nio.charset.StandardCharsets;

public class m2_2 extends s1_2 {
    private final byte[] bytes;

    public m2_2(String value, String encoding) {
        bytes = value.getBytes(StandardCharsets.ISO_8859_1);
    }

    // getBytes
    public byte[] f() {
        return bytes;
    }
}
