/*
 * Dialog button handler for a scan result: it opens the PDF viewer on the path captured at
 * construction, then dismisses the dialog; each listener instance is tied to one path.
 */
package app.pdf.main;

import android.content.DialogInterface;

import app.ads.AppUtils;

import com.talvetia.pdfreader.ScannerActivity;

public final class ScannerConfirmListener implements DialogInterface.OnClickListener {
    public final ScannerActivity activity;
    public final String path;

    public ScannerConfirmListener(ScannerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.openPdfViewer(activity, path);
        dialog.dismiss();
    }
}
