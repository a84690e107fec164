/*
 * Shared dialog button handler, used as the Later button of the remove-ads dialog, that cancels
 * the dialog rather than only dismissing it.
 */
package app.pdf.main;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final static DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
