/*
 * Dialog button handler that cancels the dialog it belongs to.
 */
package app.pdf.main;

import android.content.DialogInterface;

public final class CancelButtonListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * The two shared instances differ only in mode, and both modes cancel the dialog, which also
     * fires any cancel listener set on it.
     */
    public static final CancelButtonListener CANCEL_INSTANCE = new CancelButtonListener(0);
    public static final CancelButtonListener DISMISS_INSTANCE = new CancelButtonListener(1);

    public CancelButtonListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.cancel();
                return;
            default:
                dialog.cancel();
                return;
        }
    }
}
