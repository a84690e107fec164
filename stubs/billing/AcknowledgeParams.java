// Stand-in for the Play Billing library's AcknowledgePurchaseParams (R8-renamed).
package billing;

public class AcknowledgeParams {
    public String purchaseToken;
}
