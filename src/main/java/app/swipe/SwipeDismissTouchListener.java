/*
 * Lets the user drag or fling a view sideways to dismiss it. onTouch tracks one gesture at a time
 * through the down coordinates, the velocity tracker and the swiping flag. A move becomes a swipe
 * once it is mostly horizontal and past the touch slop; from then on the view follows the finger
 * and fades. On release the view either animates off to the side, ending in SwipeOutListener, or
 * back into place through animateTranslation, and all gesture state is reset.
 */
package app.swipe;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Objects;

public class SwipeDismissTouchListener implements View.OnTouchListener {

	/**
	 * Starts at 1 and is read from the view on each touch while below 2, because a view's width is
	 * 0 until it is laid out.
	 */
	public int viewWidth = 1;

	public View swipeView;
	public DismissListener dismissListener;
	public Object dismissToken;

	public int touchSlop;
	public int minFlingVelocity;
	public int maxFlingVelocity;
	public long animationDuration;

	public float downX;
	public float downY;
	public boolean swiping;
	public VelocityTracker velocityTracker;
	/**
	 * Last horizontal drag distance, added to each incoming event's location while the view is
	 * shifted.
	 */
	public float dragOffset;
	/**
	 * Signed touch slop subtracted from the translation, so the view starts moving from where the
	 * finger is rather than jumping by the slop.
	 */
	public int swipingSlop;

	public SwipeDismissTouchListener(View swipeView, Object dismissToken, DismissListener dismissListener) {
		ViewConfiguration vc = ViewConfiguration.get(swipeView.getContext());
		touchSlop = vc.getScaledTouchSlop();
		// Sixteen times the system minimum, so only fast flings dismiss without a long drag.
		minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		animationDuration = swipeView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
		this.swipeView = swipeView;
		this.dismissToken = dismissToken;
		this.dismissListener = dismissListener;

	}

	/**
	 * Returns true only for a move while swiping, consuming it; every other event returns false so
	 * the view keeps its own clicks.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// offset because the view is translated during swipe
		event.offsetLocation(dragOffset, 0);

		if (viewWidth < 2) {
			viewWidth = swipeView.getWidth();
		}

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			downX = event.getRawX();
			downY = event.getRawY();
			// Throws NullPointerException at the start of a gesture if no listener was given.
			Objects.requireNonNull(dismissListener);
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(event);
			// Returning false leaves the down to the view, so taps and long presses still work.
			return false;
		}
		case MotionEvent.ACTION_CANCEL: {
			if (velocityTracker == null) {
				break;
			}

			// A cancelled gesture puts the view back in place at full opacity.
			animateTranslation(0, 1, null);
			velocityTracker.recycle();

			velocityTracker = null;
			dragOffset = 0;
			downX = 0;
			downY = 0;
			swiping = false;
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (velocityTracker == null) {
				break;
			}

			float deltaX = event.getRawX() - downX;

			velocityTracker.addMovement(event);
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			float absVelocityX = Math.abs(velocityX);
			float absVelocityY = Math.abs(velocityTracker.getYVelocity());
			boolean dismiss = false;
			boolean dismissRight = false;

			// viewWidth / 2 is integer division; e.g. a 400 px view dismisses once the finger has
			// moved more than 200 px.
			if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
				dismiss = true;
				dismissRight = deltaX > 0;
			} else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
					&& absVelocityY < absVelocityX && absVelocityY < absVelocityX && swiping) {
				// dismiss only if flinging in the same direction as dragging
				dismiss = (velocityX < 0) == (deltaX < 0);
				// A fling counts only between the min and max velocity, faster across than up or
				// down, after a swipe has started, and in the drag's direction; its side then
				// follows the velocity sign.
				dismissRight = velocityTracker.getXVelocity() > 0;
			}

			// Dismissing slides the view a full width toward that side while fading to 0; a touch
			// that never became a swipe gets no animation at all.
			if (dismiss) {
				// dismiss
				animateTranslation(dismissRight ? viewWidth : -viewWidth, 0, new SwipeOutListener(this));

			} else if (swiping) {
				// cancel
				animateTranslation(0, 1, null);
			}

			if (velocityTracker != null) {
				velocityTracker.recycle();
			}

			velocityTracker = null;
			dragOffset = 0;
			downX = 0;
			downY = 0;
			swiping = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (velocityTracker == null) {
				break;
			}

			velocityTracker.addMovement(event);
			float deltaX = event.getRawX() - downX;
			float deltaY = event.getRawY() - downY;

			// E.g. with slop 8, a move of 20 across and 9 down starts a swipe because 9 is under
			// 10, while 20 across and 12 down does not.
			if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
				swiping = true;
				swipingSlop = deltaX > 0 ? touchSlop : -touchSlop;
				// Once the gesture is a swipe, the parent is kept from taking it over.
				swipeView.getParent().requestDisallowInterceptTouchEvent(true);

				// cancel the child view's touch by sending a modified cancel event with offset coordinates
				MotionEvent cancelEvent = MotionEvent.obtain(event);
				// The child view gets a cancel, so a pressed state or pending click is dropped
				// once the gesture turns into a swipe.
				cancelEvent.setAction(MotionEvent.ACTION_CANCEL | event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
				swipeView.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
			}

			if (swiping) {
				dragOffset = deltaX;
				setTranslation(deltaX - swipingSlop);
				// Fades linearly to 0 at half the width; e.g. with a 400 px view, a 100 px drag
				// gives alpha 0.5.
				float alpha = 1 - 2 * Math.abs(deltaX) / viewWidth;
				swipeView.setAlpha(Math.max(0, Math.min(1, alpha)));

				return true;
			}

			break;
		}
		}
		return false;
	}

    /**
     * Interpolates from the view's current translation and alpha to the targets over
     * animationDuration, so an animation started after a drag continues from where the finger left
     * the view. E.g. from 120 to 400, the translation is 260 at fraction 0.5.
     */
    public final void animateTranslation(final float translation, final float alpha, AnimatorListenerAdapter listenerAdapter) {
        final float startTranslation = getTranslation();
        final float translationDelta = translation - startTranslation;
        final float startAlpha = swipeView.getAlpha();
        final float alphaDelta = alpha - startAlpha;

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTranslation(startTranslation + translationDelta * animation.getAnimatedFraction());

                swipeView.setAlpha(startAlpha + alphaDelta * animation.getAnimatedFraction());
            }
        });

        if (listenerAdapter != null) {
            animator.addListener(listenerAdapter);
        }

        animator.start();
    }

    public float getTranslation() {
        return swipeView.getTranslationX();
    }

    public void setTranslation(float translationX) {
        swipeView.setTranslationX(translationX);
    }

    /**
     * DismissAnimationEndListener casts the instance held here to DismissActionHandler.
     */
    public interface DismissListener {
    }
}
