// Stand-in for the Play Billing library's BillingClientStateListener (R8-renamed).
package billing;

public interface ConnectionListener {
    void onDisconnected();

    void onSetupFinished(BillingOutcome billingResult);
}
