/*
 * Keeps the page label following the seek bar while it is dragged, and only on release moves the
 * activity's current page and the document view to the chosen index.
 */
package app.pdf.main;

import android.widget.SeekBar;

import com.talvetia.pdfreader.MyPDFActivity;

public class PageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MyPDFActivity activity;

    public PageSeekBarListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.currentPage = seekBar.getProgress();
        activity.docView.setDisplayedViewIndex(activity.currentPage);
        activity.updatePageLabel(activity.currentPage);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for every progress change, including those not made by the user.
        activity.updatePageLabel(progress);
    }
}
