/*
 * Opens the properties dialog for the activity's document; a click is ignored while the activity
 * has no file path.
 */
package app.pdf.main;

import android.view.View;

import app.ads.AppUtils;

import com.talvetia.pdfreader.MyPDFActivity;

public final class PropertiesClickListener implements View.OnClickListener {
    public final MyPDFActivity activity;

    public PropertiesClickListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.filePath != null)
            AppUtils.showPropertiesDialog(activity, activity.filePath);
    }
}
