// Stand-in for the Play Billing library's BillingFlowParams (R8-renamed fields).
package com.android.billingclient.api;

import billinginternal.FixedList;

import java.util.ArrayList;

public class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public FixedList f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
