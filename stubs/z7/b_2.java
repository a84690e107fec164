// Stand-in for Crashlytics' deferred analytics proxy (obfuscated z7.b_2): the pending handlers and the two slots the merged code fills.
package z7;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List<c8.a_2> d = new ArrayList<>();
    public Object c;
    public b8.c_2 b;
}
