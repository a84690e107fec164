// Stand-in for the Play Billing library's BillingClientImpl (R8-renamed members). No Play service is
// bound: setup ends with BILLING_UNAVAILABLE (3), the client stays not ready, and it reports no
// purchases and no SKU details. Only a test filling testPurchases makes setup end OK and those
// purchases be reported.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingOutcome;
import billing.BillingResults;
import billing.ConnectionListener;
import billing.PurchaseUpdateListener;
import billing.ServiceConnector;
import billing.SkuDetailsListener;
import billing.SkuQuery;
import billinginternal.BillingLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    // Test hook, for tests only: purchases reported once a test has put some here.
    public static final List<Purchase> testPurchases = new ArrayList<>();

    // State: 0 disconnected, 2 connected, 3 closed.
    public int a;
    public String b = "4.0.0";
    public Handler c = new Handler(Looper.getMainLooper());
    public BillingBroadcastManager d = new BillingBroadcastManager();
    public Context e;
    // The bound billing service and its connection; never bound here.
    public Object f;
    public ServiceConnector g;
    // Features the service supports (subscriptions, extra params, pending purchases, ...): none.
    public boolean h;
    public boolean j;
    public boolean k;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    // Pending purchases enabled by the app.
    public boolean q;
    public boolean r;
    public ExecutorService s;
    private final PurchaseUpdateListener listener;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchaseUpdateListener listener) {
        q = enablePendingPurchases;
        e = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    @Override
    public Purchase.PurchasesResult b(String skuType) {
        return new Purchase.PurchasesResult(a() ? new ArrayList<>(testPurchases) : null);
    }

    @Override
    public void c(SkuQuery params, SkuDetailsListener listener) {
        if (a()) {
            listener.onSkuDetails(BillingResults.OK, new ArrayList<>());
        } else {
            listener.onSkuDetails(BillingResults.SERVICE_DISCONNECTED, null);
        }
    }

    // The setup result arrives later on the main thread, as a real connection's would.
    @Override
    public void d(ConnectionListener listener) {
        BillingOutcome result;
        // Play Billing answers an already ready or closed client at once on the calling thread;
        // this stub reruns setup on every call.
        if (testPurchases.isEmpty()) {
            a = 0;
            result = outcome(3, "Billing service unavailable on device.");
        } else {
            a = 2;
            result = BillingResults.OK;
        }
        c.post(() -> listener.onSetupFinished(result));
    }

    // Runs the task on the client's executor; on timeout cancels it and runs onTimeout on handler.
    public <T> Future<T> i(Callable<T> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (s == null) {
            s = Executors.newFixedThreadPool(BillingLogger.threadCount);
        }
        try {
            Future<T> future = s.submit(callable);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, timeoutMs);
            return future;
        } catch (Exception ex) {
            BillingLogger.logException("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }

    // Reports a purchase-flow result (no purchases) to the app's listener on the main thread.
    public void f(BillingOutcome result) {
        c.post(() -> listener.onPurchasesUpdated(result, null));
    }

    public Handler e() {
        return c;
    }

    // The result for a request that could not run.
    public BillingOutcome g() {
        return a == 0 || a == 3 ? BillingResults.SERVICE_DISCONNECTED : outcome(6, "Internal error.");
    }

    private static BillingOutcome outcome(int responseCode, String debugMessage) {
        BillingOutcome result = new BillingOutcome();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
