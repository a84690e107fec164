/*
 * Finishes the PDF activity whenever the dialog it is attached to is cancelled, whether by a back
 * press or by a cancel() call.
 */
package app.pdf.main;

import android.content.DialogInterface;

import com.talvetia.pdfreader.MyPDFActivity;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    public final MyPDFActivity activity;

    public FinishOnCancelListener(MyPDFActivity myPDFActivity) {
        this.activity = myPDFActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
