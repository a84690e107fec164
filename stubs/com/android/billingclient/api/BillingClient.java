// Stand-in for the Play Billing library's BillingClient (R8-renamed members).
package com.android.billingclient.api;

import billing.ConnectionListener;
import billing.SkuDetailsListener;
import billing.SkuQuery;

public abstract class BillingClient {
    // isReady
    public abstract boolean a();

    // queryPurchases
    public abstract Purchase.PurchasesResult b(String skuType);

    // querySkuDetailsAsync
    public abstract void c(SkuQuery params, SkuDetailsListener listener);

    // startConnection
    public abstract void d(ConnectionListener listener);
}
