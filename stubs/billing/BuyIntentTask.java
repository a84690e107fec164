// Stand-in for the Play Billing library's buy-intent request (internal, R8-renamed): no Play service
// is bound, so the answer is BILLING_UNAVAILABLE and no buy intent.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;

public class BuyIntentTask implements Callable<Bundle> {
    public BuyIntentTask(BillingClientImpl client, int apiVersion, String sku, String skuType,
            BillingFlowParams params, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 3);
        result.putString("DEBUG_MESSAGE", "Billing service unavailable on device.");
        return result;
    }
}
