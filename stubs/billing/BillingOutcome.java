// Stand-in for the Play Billing library's BillingResult (R8-renamed): a response code and message.
package billing;

public class BillingOutcome {
    public int responseCode;
    public String debugMessage;
}
