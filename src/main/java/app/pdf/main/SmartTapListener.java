/*
 * Checkbox handler for smart edge tapping: the choice is copied to the activity, saved under
 * smart_tap_edge in Paper, and applied to the document view's smart advance.
 */
package app.pdf.main;

import android.widget.CompoundButton;

import com.talvetia.pdfreader.MyPDFActivity;

import io.paperdb.Paper;

public final class SmartTapListener implements CompoundButton.OnCheckedChangeListener {
    public final MyPDFActivity activity;

    public SmartTapListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.smartTapEdge = isChecked;
        Paper.book().write("smart_tap_edge", activity.smartTapEdge);
        activity.docView.setSmartAdvance(activity.smartTapEdge);
    }
}
