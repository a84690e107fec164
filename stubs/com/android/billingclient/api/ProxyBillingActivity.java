// Stand-in for the Play Billing library's ProxyBillingActivity. The stand-in client never hands out
// a buy intent, so it is never started.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
