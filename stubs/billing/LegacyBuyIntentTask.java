// Stand-in for the Play Billing library's older buy-intent request (internal, R8-renamed): no Play
// service is bound, so the answer is BILLING_UNAVAILABLE and no buy intent.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public class LegacyBuyIntentTask implements Callable<Bundle> {
    public LegacyBuyIntentTask(BillingClientImpl client, String sku, String skuType) {
    }

    @Override
    public Bundle call() {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 3);
        result.putString("DEBUG_MESSAGE", "Billing service unavailable on device.");
        return result;
    }
}
