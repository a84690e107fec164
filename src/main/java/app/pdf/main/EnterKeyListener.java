/*
 * Runs the activity's search with argument 1 when Enter goes down; the key-up of the same press is
 * ignored.
 */
package app.pdf.main;

import android.view.KeyEvent;
import android.view.View;

import com.talvetia.pdfreader.MyPDFActivity;

public final class EnterKeyListener implements View.OnKeyListener {
    public final MyPDFActivity activity;

    public EnterKeyListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER))
            activity.search(1);
        // Returning false leaves the key unconsumed for later handlers.
        return false;
    }
}
