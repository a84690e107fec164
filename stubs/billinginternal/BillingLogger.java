// Stand-in for the Play Billing library's logging and bundle helpers (internal, R8-renamed).
package billinginternal;

import android.os.Bundle;
import android.util.Log;

public class BillingLogger {
    // Worker threads for the client's executor.
    public static int threadCount = Runtime.getRuntime().availableProcessors();

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logException(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    // A missing bundle or code counts as ERROR (6).
    public static int getResponseCode(Bundle bundle, String tag) {
        // Play Billing reads a missing code as OK (0).
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
