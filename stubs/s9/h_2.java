// Stand-in for an R8-merged Firebase intent handler (obfuscated s9.h_2): a constant and the intent call.
package s9;

import android.content.Intent;

public class h_2 {
    public static final int f = 0;

    public void a(Intent intent) {
    }
}
