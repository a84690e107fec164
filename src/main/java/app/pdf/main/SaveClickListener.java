/*
 * On each click, saves the open document through the activity's core and then reloads it into the
 * activity, in that order.
 */
package app.pdf.main;

import android.view.View;

import com.talvetia.pdfreader.MyPDFActivity;

public class SaveClickListener implements View.OnClickListener {
    public final MyPDFActivity activity;

    public SaveClickListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.core.save();
        MyPDFActivity.reloadDocument(activity);
    }
}
