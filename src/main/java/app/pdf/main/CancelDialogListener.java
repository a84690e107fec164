/*
 * Shared dialog button handler that cancels its dialog, so the dialog's cancel listener also runs.
 */
package app.pdf.main;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final static CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
