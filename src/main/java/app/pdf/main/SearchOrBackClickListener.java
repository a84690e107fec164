package app.pdf.main;

import android.view.View;

import com.talvetia.pdfreader.MyPDFActivity;
import com.talvetia.pdfreader.OutlineActivity;

/**
 * target is cast according to mode. Mode 0 needs a MyPDFActivity and any other mode an
 * OutlineActivity. A mismatched target throws ClassCastException.
 */
public final class SearchOrBackClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public SearchOrBackClickListener(MainActivity2 MainActivity2, int i) {
        this.mode = i;
        this.target = MainActivity2;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        Object obj = target;
        switch (i) {
            case 0:
                MyPDFActivity myPDFActivity = (MyPDFActivity) obj;
                // The mode and the switcher child are set together, so the bar and the shown view
                // stay in step.
                myPDFActivity.topBarMode = 3;
                myPDFActivity.topBarSwitcher.setDisplayedChild(2);
                return;
            default:
                OutlineActivity outlineActivity = (OutlineActivity) obj;
                int i2 = OutlineActivity.DEFAULT_INDEX;
                outlineActivity.onBackPressed();
                return;
        }
    }
}
