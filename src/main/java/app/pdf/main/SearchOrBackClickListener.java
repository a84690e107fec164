/*
 * Shared click handler whose mode picks the action. Mode 0 switches the PDF screen's top bar to
 * mode 3 and shows child 2, and any other mode sends a back press to the outline screen. The
 * target is cast to the activity type the mode needs.
 */
package app.pdf.main;

import android.view.View;

import com.talvetia.pdfreader.MyPDFActivity;
import com.talvetia.pdfreader.OutlineActivity;

public final class SearchOrBackClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public SearchOrBackClickListener(MainActivity2 activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MyPDFActivity myPDFActivity = (MyPDFActivity) target;
                myPDFActivity.topBarMode = 3;
                myPDFActivity.topBarSwitcher.setDisplayedChild(2);
                return;
            default:
                OutlineActivity outlineActivity = (OutlineActivity) target;
                outlineActivity.onBackPressed();
                return;
        }
    }
}
