// Stand-in for an obfuscated Google Mobile Ads SDK internal (p4.n1): pings a URL.
package p4;

import android.content.Context;

public class n1_2 {
    // no network: nothing is sent
    public void m(Context context, String userAgent, String url) {
    }
}
