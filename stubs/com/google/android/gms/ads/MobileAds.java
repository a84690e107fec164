// Stand-in for the Google Mobile Ads SDK's MobileAds entry point: start-up completes on the main thread with no
// mediation adapters.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import m4.b_2;
import m4.c_2;

public class MobileAds {
    public static void initialize(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
}
