/*
 * Each click inverts the activity's linksEnabled flag, then uses the new value to pick the link or
 * link-off icon and to set link handling on the document view; the flag is not persisted.
 */
package app.pdf.main;

import android.view.View;

import com.talvetia.pdfreader.MyPDFActivity;
import com.pdf.viewer.pdfreader.R;

public final class LinkToggleListener implements View.OnClickListener {
    public final MyPDFActivity activity;

    public LinkToggleListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.linksEnabled = !activity.linksEnabled;
        activity.linkButton.setImageResource(activity.linksEnabled ? R.drawable.ic_link : R.drawable.ic_link_off);
        activity.docView.setLinksEnabled(activity.linksEnabled);
    }
}
