// Stand-in for the Play Billing library's acknowledge request (internal, R8-renamed): no Play service
// is bound, so the listener gets the client's not-connected result on the main thread.
package billing;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public class AcknowledgeTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgeListener listener;

    public AcknowledgeTask(BillingClientImpl client, AcknowledgeParams params, AcknowledgeListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingOutcome result = client.g();
        client.c.post(() -> listener.onAcknowledged(result));
        return null;
    }
}
