/*
 * On click, asks the password helper to strip protection from the open file, and once the helper
 * reports completion, reloads the document into the activity.
 */
package app.pdf.main;

import android.view.View;

import app.ads.OnCompleteCallback;
import app.ads.PdfPasswordUtils;

import com.talvetia.pdfreader.MyPDFActivity;

public class RemovePasswordClickListener implements View.OnClickListener {
    public final MyPDFActivity activity;

    public RemovePasswordClickListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        PdfPasswordUtils.removePassword(activity, activity.filePath, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                MyPDFActivity.reloadDocument(activity);
            }
        });
    }
}
