/*
 * Positive button of the remove-ads dialog: it starts the billing connection through
 * connectBilling and then cancels the dialog.
 */
package app.pdf.main;

import android.content.DialogInterface;

import com.talvetia.pdfreader.MainActivity;

public final class PurchaseAdsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PurchaseAdsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int dialogID) {
        activity.connectBilling();
        dialog.cancel();
    }
}
