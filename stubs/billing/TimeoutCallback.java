// Stand-in for the Play Billing library's timeout callbacks (internal, R8-merged; the int selects
// the callback). Selector 0, the only one used, reports SERVICE_TIMEOUT to an acknowledge listener.
package billing;

public class TimeoutCallback implements Runnable {
    private final AcknowledgeListener listener;
    private final int kind;

    public TimeoutCallback(AcknowledgeListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            listener.onAcknowledged(BillingResults.SERVICE_TIMEOUT);
        }
    }
}
