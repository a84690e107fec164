// Stand-in for the Play Billing library's SkuDetails (R8-renamed members). The stand-in client
// reports no SKU details, so none is ever created here.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    // The parsed details JSON.
    public JSONObject b;

    // getType
    public String a() {
        return b.optString("type");
    }

    // SKU package name
    public String b() {
        return b.optString("packageName");
    }
}
