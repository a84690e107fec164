// Stand-in for the Play Billing library's purchase broadcast receiver holder (internal, type of
// BillingClientImpl.d). The stand-in registers no receiver.
package com.android.billingclient.api;

public class BillingBroadcastManager {
    // Unregisters the purchase receiver; none is registered here.
    public void j() {
    }
}
