package app.pdf.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.talvetia.pdfreader.ScannerActivity;
import com.pdf.viewer.pdfreader.R;

import java.io.File;

/**
 * Runs on the UI thread after the PDF is written. It dismisses the progress dialog, marks the scan
 * saved and offers to open the file.
 */
public class PdfSavedDialogTask implements Runnable {
    public final ScannerActivity activity;
    public final File pdfFile;

    public PdfSavedDialogTask(ScannerActivity activity, File pdfFile) {
        this.activity = activity;
        this.pdfFile = pdfFile;
    }

    @Override
    public void run() {
        // Nothing is shown once the activity is finishing, since a dialog cannot be attached to a
        // window that is going away.
        if (!this.activity.isFinishing()) {
            ScannerActivity activity = this.activity;
            String absolutePath = pdfFile.getAbsolutePath();
            ProgressDialog progressDialog = activity.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            activity.saved = true;
            activity.updateSaveState();
            // Builds the AlertDialog through AlertParams, as AlertDialog.Builder does, using the
            // same themed context for texts and dialog.
            Context contextThemeWrapper = new ContextThemeWrapper(activity,
                    AlertDialog.resolveDialogTheme(activity, R.style.AlertDialog_Background));
            AlertController.AlertParams params = new AlertController.AlertParams(contextThemeWrapper);
            params.mTitle = contextThemeWrapper.getText(R.string.save_pdf_done);
            params.mMessage = activity.getString(R.string.pdf_file_save_to) + " " + absolutePath;
            // The positive button opens the saved file by its absolute path.
            ScannerConfirmListener confirmListener = new ScannerConfirmListener(activity, absolutePath);
            params.mPositiveButtonText = contextThemeWrapper.getText(R.string.view_pdf);
            params.mPositiveButtonListener = confirmListener;
            params.mNegativeButtonText = contextThemeWrapper.getText(R.string.cancel);
            params.mNegativeButtonListener = com.artifex.mupdfdemo.h_2.c;
            AlertDialog dialog = new AlertDialog(contextThemeWrapper, R.style.AlertDialog_Background);
            params.apply(dialog.mAlert);
            // The cancel, dismiss and key listeners come straight from params, so anything left
            // unset there stays unset on the dialog.
            dialog.setCancelable(params.mCancelable);
            if (params.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(params.mOnCancelListener);
            dialog.setOnDismissListener(params.mOnDismissListener);
            DialogInterface.OnKeyListener onKeyListener = params.mOnKeyListener;
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
            dialog.show();
        }
    }
}
