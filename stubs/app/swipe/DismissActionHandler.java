// Stand-in for the dismiss callbacks of Firebase In-App Messaging's swipe-to-dismiss: its owner, which holds the click listener.
package app.swipe;

import android.view.View;

public class DismissActionHandler implements SwipeDismissTouchListener.DismissListener {
    public Owner owner;

    // The owner type is not named where it is used.
    public interface Owner {
        View.OnClickListener getClickListener();
    }
}
