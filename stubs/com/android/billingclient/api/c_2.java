// Stand-in for the Play Billing library's ProductDetails (R8-renamed); only cast to, never created.
package com.android.billingclient.api;

public class c_2 {
}
