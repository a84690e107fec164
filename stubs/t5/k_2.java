// Stand-in for an obfuscated library value type (t5.k): a map of values.
package t5;

import java.util.HashMap;
import java.util.Map;

public class k_2 extends n_2 {
    private final Map<String, n_2> entries = new HashMap<>();

    // put
    public void m(String key, n_2 value) {
        entries.put(key, value);
    }
}
