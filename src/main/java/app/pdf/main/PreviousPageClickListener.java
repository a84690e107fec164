/*
 * Moves the PDF view one page back by calling movePage with -1 when its view is clicked.
 */
package app.pdf.main;

import android.view.View;

import com.talvetia.pdfreader.MyPDFActivity;

public final class PreviousPageClickListener implements View.OnClickListener {
    public final MyPDFActivity activity;

    public PreviousPageClickListener(MyPDFActivity myPDFActivity) {
        this.activity = myPDFActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.movePage(-1);
    }
}
