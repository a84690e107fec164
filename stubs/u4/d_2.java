// Stand-in for an obfuscated library class (u4.d) that collects registered handlers.
package u4;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final List<Object> handlers = new ArrayList<>();

    public void a(Object handler) {
        handlers.add(handler);
    }
}
