// Stand-in for a PDF writer's array (R8-renamed pa.j0).
package pa;

import java.util.ArrayList;

public class j0_2 extends s1_2 {
    public final ArrayList<s1_2> d = new ArrayList<>();

    // add
    public void s(s1_2 object) {
        d.add(object);
    }

    // get
    public s1_2 A(int index) {
        return d.get(index);
    }

    // size
    public int D() {
        return d.size();
    }
}
