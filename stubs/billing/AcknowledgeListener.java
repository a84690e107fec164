// Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener (R8-renamed).
package billing;

public interface AcknowledgeListener {
    void onAcknowledged(BillingOutcome billingResult);
}
