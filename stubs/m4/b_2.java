// Stand-in for the Google Mobile Ads SDK's InitializationStatus (obfuscated m4.b): no adapters, so the map is empty.
package m4;

import java.util.Collections;
import java.util.Map;

public class b_2 {
    // getAdapterStatusMap
    public Map<String, a_2> g() {
        return Collections.emptyMap();
    }
}
