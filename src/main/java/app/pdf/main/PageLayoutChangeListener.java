/*
 * Applies the page layout chosen in a radio group to the PDF reader. Each of three buttons sets a
 * pair of flags: horizontal single page, vertical single page, or vertical continuous. The flags
 * are then pushed to the reader view, laid out again and saved under "scroll_horizontal" and
 * "scroll_continuous".
 */
package app.pdf.main;

import android.widget.RadioGroup;

import com.talvetia.pdfreader.MyPDFActivity;
import com.pdf.viewer.pdfreader.R;

import io.paperdb.Paper;

public final class PageLayoutChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final MyPDFActivity activity;

    public PageLayoutChangeListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_horizontal_single) {
            this.activity.horizontalScroll = true;
            this.activity.continuousScroll = false;
        } else if (checkedId == R.id.radio_vertical_single) {
            this.activity.horizontalScroll = false;
            this.activity.continuousScroll = false;
        } else if (checkedId == R.id.radio_vertical_continuous) {
            this.activity.horizontalScroll = false;
            this.activity.continuousScroll = true;
        }
        // The activity is told first, before the reader view receives the new flags and is asked
        // to lay out again.
        this.activity.onScrollModeChanged();
        this.activity.readerView.setScrollContinuous(this.activity.continuousScroll);
        this.activity.readerView.setHorizontalScrolling(this.activity.horizontalScroll);
        this.activity.readerView.requestLayout();
        Paper.book().write("scroll_horizontal", this.activity.horizontalScroll);
        Paper.book().write("scroll_continuous", this.activity.continuousScroll);
    }
}
