/*
 * Checkbox handler that keeps the fullscreen setting in step in three places: the activity's flag,
 * the window's FLAG_FULLSCREEN, and the full_screen entry persisted in Paper.
 */
package app.pdf.main;

import android.view.WindowManager;
import android.widget.CompoundButton;

import com.talvetia.pdfreader.MyPDFActivity;

import io.paperdb.Paper;

public final class FullScreenListener implements CompoundButton.OnCheckedChangeListener {
    public final MyPDFActivity activity;

    public FullScreenListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.fullScreen = isChecked;
        if (activity.fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Stored on every change, checked or not, so later reads see the last choice.
        Paper.book().write("full_screen", activity.fullScreen);
    }
}
