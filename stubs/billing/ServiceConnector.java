// Stand-in for the Play Billing library's service connection (internal, R8-renamed). Never created:
// the stand-in client binds no service, so BillingClientImpl.g stays null.
package billing;

import android.content.ServiceConnection;

public abstract class ServiceConnector implements ServiceConnection {
    public final Object lock = new Object();
    public ConnectionListener listener;
    public boolean disconnected;
}
