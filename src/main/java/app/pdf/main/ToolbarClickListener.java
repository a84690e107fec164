/*
 * Click handler for two PDF screen buttons: mode 0 opens the outline screen, and any other mode
 * acts as a back press.
 */
package app.pdf.main;

import android.content.Intent;
import android.view.View;

import com.artifex.mupdfdemo.OutlineActivityData;
import com.artifex.mupdfdemo.OutlineItem;
import com.talvetia.pdfreader.MyPDFActivity;
import com.talvetia.pdfreader.OutlineActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final MyPDFActivity activity;
    public final int mode;

    public ToolbarClickListener(MyPDFActivity myPDFActivity, int mode) {
        this.mode = mode;
        this.activity = myPDFActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MyPDFActivity myPDFActivity = activity;
                OutlineItem[] outline = myPDFActivity.core.getOutline();
                // A document without an outline makes the tap do nothing. The outline is passed
                // through the OutlineActivityData singleton rather than the intent, and only the
                // current page travels in the intent, as the current_page extra.
                if (outline != null) {
                    OutlineActivityData.get().items = outline;
                    Intent intent = new Intent(myPDFActivity, OutlineActivity.class);
                    // The displayed page is also saved in currentPage, and the outline screen's
                    // result comes back with request code 0.
                    myPDFActivity.currentPage = myPDFActivity.docView.getDisplayedViewIndex();
                    intent.putExtra("current_page", myPDFActivity.currentPage);
                    myPDFActivity.startActivityForResult(intent, 0);
                    return;
                }
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }
}
