/*
 * Sets the PDF screen's bottom panel invisible as soon as its animation starts, while end and
 * repeat events do nothing.
 */
package app.pdf.main;

import android.view.View;
import android.view.animation.Animation;

import com.talvetia.pdfreader.MyPDFActivity;

public class HideStartAnimationListener implements Animation.AnimationListener {
    public HideStartAnimationListener(MyPDFActivity myPDFActivity) {
        this.activity = myPDFActivity;
    }

    public final MyPDFActivity activity;

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Unlike the top-bar listener, this one acts when the animation starts, not when it ends.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // Invisible, not gone, so the panel keeps its layout space.
        activity.bottomPanel.setVisibility(View.INVISIBLE);
    }
}
