/*
 * After a swipe-out animation ends, reports the swipe as a click on the swiped view. It then
 * restores the view's opacity, position and height so the view can be shown again.
 */
package app.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

public class DismissAnimationEndListener extends AnimatorListenerAdapter {

    public final SwipeDismissTouchListener host;
    public final ViewGroup.LayoutParams layoutParams;
    public final int originalHeight;

    public DismissAnimationEndListener(SwipeDismissTouchListener host, ViewGroup.LayoutParams layoutParams, int originalHeight) {
        this.host = host;
        this.layoutParams = layoutParams;
        this.originalHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The host's listener must be a DismissActionHandler; any other type throws
        // ClassCastException here.
        DismissActionHandler handler = (DismissActionHandler) host.dismissListener;
        if (handler.owner.getClickListener() != null) {
            handler.owner.getClickListener().onClick(host.swipeView);
        }
        // reset the view
        host.swipeView.setAlpha(1);
        host.swipeView.setTranslationX(0);

        // reset layout params
        layoutParams.height = originalHeight;
        host.swipeView.setLayoutParams(layoutParams);
    }
}
