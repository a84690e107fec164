// Stand-in for the Play Billing library's PurchasesUpdatedListener (R8-renamed).
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> purchases);
}
