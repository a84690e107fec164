// Stand-in for an obfuscated Google Mobile Ads SDK internal (p4.g1): stored ad settings.
package p4;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import n5.e70;

public class g1_2 {
    public final Object a = new Object();
    public final List<Runnable> c = new ArrayList<>();
    public SharedPreferences.Editor g;
    public e70 l = new e70(null, 0);

    // waits for the stored settings; they are in memory already
    public void u() {
    }

    // notifies that settings changed
    public void v() {
    }
}
