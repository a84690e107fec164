// Stand-in for an R8-merged event-store cursor reader (obfuscated d4.u_2): only its constructor.
package d4;

import java.util.List;

public class u_2 {
    public u_2(a0_2 store, List<?> events, w3.q_2 context) {
    }
}
