/*
 * Makes the PDF screen's bottom panel visible when its animation starts, while end and repeat
 * events do nothing.
 */
package app.pdf.main;

import android.view.View;
import android.view.animation.Animation;

import com.talvetia.pdfreader.MyPDFActivity;

public class ShowAnimationListener implements Animation.AnimationListener {
    public ShowAnimationListener(MyPDFActivity myPDFActivity) {
        this.activity = myPDFActivity;
    }

    public final MyPDFActivity activity;

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.bottomPanel.setVisibility(View.VISIBLE);
    }
}
