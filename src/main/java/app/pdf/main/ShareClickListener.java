/*
 * Shares the activity's open file through the app's share helper; a click does nothing while no
 * file path is set.
 */
package app.pdf.main;

import android.view.View;

import app.ads.AppUtils;

import com.talvetia.pdfreader.MyPDFActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final MyPDFActivity activity;

    public ShareClickListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.filePath != null)
            AppUtils.shareFile(activity, activity.filePath);
    }
}
