// Stand-in for the Play Billing library's table of fixed results (internal, R8-renamed).
package billing;

public class BillingResults {
    public static final BillingOutcome OK = of(0, "");
    public static final BillingOutcome SERVICE_DISCONNECTED = of(-1, "Service connection is disconnected.");
    public static final BillingOutcome SERVICE_TIMEOUT = of(-3, "Timeout communicating with service.");
    public static final BillingOutcome INVALID_PURCHASE_TOKEN = of(5, "Invalid purchase token.");
    public static final BillingOutcome FEATURE_UNSUPPORTED = of(-2, "Client does not support this feature.");
    public static final BillingOutcome SUBSCRIPTIONS_UNSUPPORTED = of(-2, "Client does not support subscriptions.");
    public static final BillingOutcome EXTRA_PARAMS_UNSUPPORTED = of(-2, "Client does not support extra params.");
    public static final BillingOutcome MULTI_ITEM_UNSUPPORTED = of(-2, "Client does not support multi-item purchases.");
    public static final BillingOutcome PRODUCT_DETAILS_UNSUPPORTED = of(-2, "Client does not support ProductDetails.");
    public static final BillingOutcome ALTERNATIVE_BILLING_UNSUPPORTED = of(-2, "Client does not support alternative billing.");
    public static final BillingOutcome OFFER_TOKENS_UNSUPPORTED = of(-2, "Client does not support offer tokens.");

    /**
     * Each constant is one shared BillingOutcome whose public fields any caller can overwrite,
     * which changes it for every later user; the library's BillingResult exposes only getters.
     */
    private static BillingOutcome of(int responseCode, String debugMessage) {
        BillingOutcome result = new BillingOutcome();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
