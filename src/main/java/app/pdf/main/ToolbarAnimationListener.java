/*
 * Animation listener that makes the activity's top bar visible as soon as an animation starts, so
 * the bar is shown for the whole animation; end and repeat events are ignored.
 */
package app.pdf.main;

import android.view.View;
import android.view.animation.Animation;

import com.talvetia.pdfreader.MyPDFActivity;

public class ToolbarAnimationListener implements Animation.AnimationListener {
    public final MyPDFActivity activity;

    public ToolbarAnimationListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        activity.topBar.setVisibility(View.VISIBLE);
    }
}
