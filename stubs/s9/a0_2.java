// Stand-in for an R8-merged Firebase request deduplicator (obfuscated s9.a0_2): its pending-request map.
package s9;

import java.util.HashMap;
import java.util.Map;

public class a0_2 {
    public final Map<String, Object> b = new HashMap<>();
}
