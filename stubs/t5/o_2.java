// Stand-in for an obfuscated library value type (t5.o): a named list of values.
package t5;

import java.util.List;

public class o_2 extends n_2 {
    public o_2(String name, List<n_2> values) {
    }
}
