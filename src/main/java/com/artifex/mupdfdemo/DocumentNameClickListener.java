/*
 * Handles a dialog click in one of two ways chosen by mode. Mode 0 passes a MuPDFPageView and its
 * choice strings to MuPDFPageView.onChoiceClick. Any other mode reads a document name from an
 * EditText and, if it is non-empty, stores it on the ScannerActivity, shows a blocking progress
 * dialog and starts PdfCreateTask on a new thread.
 */
package com.artifex.mupdfdemo;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import app.pdf.main.PdfCreateTask;

import com.talvetia.pdfreader.ScannerActivity;
import com.pdf.viewer.pdfreader.R;

import me.drakeet.support.toast.ToastCompat;

import java.util.Objects;

public final class DocumentNameClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * A MuPDFPageView in mode 0 and a ScannerActivity otherwise; a mismatch with the mode fails
     * with ClassCastException in onClick.
     */
    public final Object target;
    /**
     * A String[] of choices in mode 0 and the EditText holding the name otherwise.
     */
    public final Object input;

    public DocumentNameClickListener(Object target, Object input, int mode) {
        this.mode = mode;
        this.target = target;
        this.input = input;
    }



    @Override
    public final void onClick(
            DialogInterface dialogInterface,
            int which) {
        switch (this.mode) {
            case 0:
                MuPDFPageView.onChoiceClick((MuPDFPageView) this.target, (String[]) this.input, dialogInterface, which);
                return;
            default:
                ScannerActivity scannerActivity = (ScannerActivity) this.target;
                EditText input = (EditText) this.input;
                Objects.requireNonNull(scannerActivity);
                String nameString = input.getText().toString();
                // TextUtils.isEmpty rejects only null or zero-length text, so a name such as "  "
                // passes and becomes the title.
                if (!TextUtils.isEmpty(nameString)) {
                    // The title and the progress dialog are set on the activity before the thread
                    // starts, so both are in place when PdfCreateTask runs.
                    scannerActivity.pdfTitle = nameString;
                    ProgressDialog progressDialog = new ProgressDialog(scannerActivity);
                    scannerActivity.progressDialog = progressDialog;
                    progressDialog.setMessage(scannerActivity.getString(R.string.processing));
                    // Not cancelable, so the back key cannot close the progress dialog while the
                    // PDF is built.
                    scannerActivity.progressDialog.setCancelable(false);
                    scannerActivity.progressDialog.show();
                    new Thread(new PdfCreateTask(scannerActivity)).start();
                    dialogInterface.dismiss();
                    return;
                }
                // On an empty name this branch does not dismiss the dialog; it only shows a short
                // toast.
                ToastCompat.makeText(scannerActivity, scannerActivity.getResources().getText(R.string.document_name_cant_blank), ToastCompat.LENGTH_SHORT).show();
                return;
        }
    }
}
