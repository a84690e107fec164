/*
 * Handles a dialog's cancel event by calling cancel on that same dialog; the HomeFragment argument
 * is ignored.
 */
package app.home;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public DialogCancelListener(HomeFragment home) {
    }

    @Override
    public void onCancel(DialogInterface d) {
        d.cancel();
    }
}
