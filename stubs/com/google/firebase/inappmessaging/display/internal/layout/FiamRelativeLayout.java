// Stand-in for Firebase In-App Messaging's FiamRelativeLayout: a RelativeLayout that takes a dismiss listener.
package com.google.firebase.inappmessaging.display.internal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class FiamRelativeLayout extends RelativeLayout {
    public FiamRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; Firebase keeps it.
     */
    public void setDismissListener(View.OnClickListener listener) {
    }
}
