/*
 * Checkbox handler that keeps the keep-screen-on setting in step in the activity flag, the
 * window's FLAG_KEEP_SCREEN_ON, and the keep_screen_on entry persisted in Paper.
 */
package app.pdf.main;

import android.view.WindowManager;
import android.widget.CompoundButton;

import com.talvetia.pdfreader.MyPDFActivity;

import io.paperdb.Paper;

public final class KeepScreenOnListener implements CompoundButton.OnCheckedChangeListener {
    public final MyPDFActivity activity;

    public KeepScreenOnListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.keepScreenOn = isChecked;
        // The flag keeps the display awake only while this window is visible; clearing it restores
        // the normal screen timeout.
        if (activity.keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        Paper.book().write("keep_screen_on", activity.keepScreenOn);
    }
}
