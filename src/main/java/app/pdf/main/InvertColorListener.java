/*
 * Applies and saves the invert-colors choice: the activity flag is set first, then a fresh page
 * adapter built from the activity's core and page sizes is given that flag and swapped into the
 * document view before the value is persisted.
 */
package app.pdf.main;

import android.widget.CompoundButton;

import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.talvetia.pdfreader.MyPDFActivity;

import io.paperdb.Paper;

public final class InvertColorListener implements CompoundButton.OnCheckedChangeListener {
    public final MyPDFActivity activity;

    public InvertColorListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.invertColor = isChecked;
        MuPDFPageAdapter pageAdapter = new MuPDFPageAdapter(activity, activity.core, activity.pageSizes);
        pageAdapter.setInvertColor(activity.invertColor);
        activity.docView.setAdapter(pageAdapter);
        Paper.book().write("invert_color", activity.invertColor);
    }
}
