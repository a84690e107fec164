// Stand-in for a Google Mobile Ads SDK internal (obfuscated n5.mm): creates the ad loader builder.
package n5;

import android.content.Context;

public class mm {
    public mm(pm factory, Context context, String adUnitId, qz adapterCreator) {
    }

    public in d(Context context, boolean remote) {
        return new in();
    }
}
