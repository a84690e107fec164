// Stand-in for the animator listener Firebase In-App Messaging's swipe-to-dismiss hands the swipe-out animation to.
package app.swipe;

import android.animation.AnimatorListenerAdapter;

public class SwipeOutListener extends AnimatorListenerAdapter {
    public SwipeOutListener(SwipeDismissTouchListener host) {
    }
}
