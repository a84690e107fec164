/*
 * Hides the PDF screen's top bar once its animation has finished, while start and repeat events do
 * nothing.
 */
package app.pdf.main;

import android.view.View;
import android.view.animation.Animation;

import com.talvetia.pdfreader.MyPDFActivity;

public class HideAnimationListener implements Animation.AnimationListener {
    public HideAnimationListener(MyPDFActivity myPDFActivity) {
        this.activity = myPDFActivity;
    }

    public final MyPDFActivity activity;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Acting at the end keeps the bar visible for as long as the animation plays.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Invisible, not gone, so the bar keeps its layout space.
        activity.topBarSwitcher.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
