/*
 * Tapping the button passes the viewer's file to PdfPasswordUtils.setPassword, and when that
 * completes the viewer reopens the file through reloadDocument.
 */
package app.pdf.main;

import android.view.View;

import app.ads.OnCompleteCallback;
import app.ads.PdfPasswordUtils;

import com.talvetia.pdfreader.MyPDFActivity;

public class SetPasswordClickListener implements View.OnClickListener {
    public final MyPDFActivity activity;

    public SetPasswordClickListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        PdfPasswordUtils.setPassword(activity, activity.filePath, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                MyPDFActivity.reloadDocument(activity);
            }
        });
    }
}
