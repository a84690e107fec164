/*
 * Runs on the UI thread after a scan has been saved as a PDF. Unless the activity is finishing, it
 * dismisses the progress dialog and marks the scan saved. It then shows a dialog with the file's
 * path, whose positive button opens the file through ScannerConfirmListener and whose negative
 * button only dismisses.
 */
package app.pdf.main;

import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;

import com.artifex.mupdfdemo.DialogChoiceClickListener;

import com.talvetia.pdfreader.ScannerActivity;
import com.pdf.viewer.pdfreader.R;

import java.io.File;

public class PdfSavedDialogTask implements Runnable {
    public final ScannerActivity activity;
    public final File pdfFile;

    public PdfSavedDialogTask(ScannerActivity activity, File pdfFile) {
        this.activity = activity;
        this.pdfFile = pdfFile;
    }

    @Override
    public void run() {
        // A finishing activity can no longer show a dialog, so the whole step is skipped,
        // including marking the scan as saved.
        if (!this.activity.isFinishing()) {
            String absolutePath = pdfFile.getAbsolutePath();
            ProgressDialog progressDialog = activity.progressDialog;
            // The progress dialog may not exist, so it is dismissed only when present.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            activity.saved = true;
            activity.updateSaveState();
            ScannerConfirmListener confirmListener = new ScannerConfirmListener(activity, absolutePath);
            new AlertDialog.Builder(activity, R.style.AlertDialog_Background)
                    .setTitle(R.string.save_pdf_done)
                    .setMessage(activity.getString(R.string.pdf_file_save_to) + " " + absolutePath)
                    .setPositiveButton(R.string.view_pdf, confirmListener)
                    .setNegativeButton(R.string.cancel, DialogChoiceClickListener.dismissInstance)
                    .show();
        }
    }
}
