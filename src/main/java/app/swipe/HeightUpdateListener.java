/*
 * Copies each animated height frame onto the swiped view's layout params.
 */
package app.swipe;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ViewGroup.LayoutParams layoutParams;
    public final SwipeDismissTouchListener host;

    public HeightUpdateListener(SwipeDismissTouchListener host, ViewGroup.LayoutParams layoutParams) {
        this.host = host;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does, or this cast
        // throws.
        layoutParams.height = (Integer) animation.getAnimatedValue();
        // Setting the params again is what makes the view lay out with the new height.
        host.swipeView.setLayoutParams(layoutParams);
    }
}
