// Stand-in for an obfuscated library value type (t5.d): a list of values.
package t5;

import java.util.ArrayList;
import java.util.List;

public class d_2 extends n_2 {
    private final List<n_2> items = new ArrayList<>();

    // size
    public int n() {
        return items.size();
    }

    // insert at index
    public void w(int index, n_2 value) {
        items.add(index, value);
    }
}
