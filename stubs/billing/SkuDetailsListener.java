// Stand-in for the Play Billing library's SkuDetailsResponseListener (R8-renamed).
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsListener {
    void onSkuDetails(BillingOutcome result, List<SkuDetails> list);
}
