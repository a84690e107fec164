// Stand-in for a PDF writer's dictionary (R8-renamed pa.t0).
package pa;

import java.util.HashMap;
import java.util.Map;

public class t0_2 extends s1_2 {
    private final Map<n1_2, s1_2> entries = new HashMap<>();

    // put
    public void B(n1_2 key, s1_2 value) {
        entries.put(key, value);
    }

    // get
    public s1_2 t(n1_2 key) {
        return entries.get(key);
    }
}
