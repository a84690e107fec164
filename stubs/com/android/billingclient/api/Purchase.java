// Stand-in for the Play Billing library's Purchase (R8-renamed members), built from the purchase
// JSON and its signature.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    // The original JSON, its signature, and the parsed JSON.
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        a = originalJson;
        b = signature;
        c = new JSONObject(originalJson);
    }

    // getPurchaseState: 1 purchased (JSON state 0), 2 pending (JSON state 4), else 0 unknown.
    public int a() {
        int state = c.optInt("purchaseState", 0);
        // Play Billing maps every state but 4 to 1; it never returns 0.
        return state == 0 ? 1 : state == 4 ? 2 : 0;
    }

    // getSkus
    public List<String> b() {
        List<String> skus = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            skus.add(c.optString("productId"));
        }
        return skus;
    }

    // Purchase.PurchasesResult: the purchase list, null when the query failed.
    public static class PurchasesResult {
        public final List<Purchase> a;

        PurchasesResult(List<Purchase> a) {
            this.a = a;
        }
    }
}
