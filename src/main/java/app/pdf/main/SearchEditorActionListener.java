/*
 * Starts a search when the keyboard's Done action is pressed in the search field; other actions
 * are ignored.
 */
package app.pdf.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talvetia.pdfreader.MyPDFActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MyPDFActivity activity;

    public SearchEditorActionListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.activity.search(1);
        }
        // Returning false leaves the event unconsumed, so the default Done handling still runs.
        return false;
    }
}
