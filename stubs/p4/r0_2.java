// Stand-in for an obfuscated Google Mobile Ads SDK internal (p4.r0): the ad debug logging updater.
package p4;

import android.content.Context;

import n5.oq1;
import n5.qr1;

public class r0_2 {
    public r0_2(Context context) {
    }

    // no network: completes at once
    public oq1 b() {
        return qr1.P(null);
    }
}
