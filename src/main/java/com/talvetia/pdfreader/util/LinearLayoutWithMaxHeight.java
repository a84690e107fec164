/*
 * Caps a LinearLayout's height by rewriting the height measure spec before the normal measuring
 * runs. The cap comes from android:maxHeight or from setMaxHeight.
 */
package com.talvetia.pdfreader.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout no taller than maxHeight pixels (from android:maxHeight); a negative value lifts
 * the limit.
 */
public class LinearLayoutWithMaxHeight extends LinearLayout {
    public int maxHeight;

    public LinearLayoutWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // -1 is the default when the attribute is absent, so the layout starts with no cap.
        maxHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the new cap take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight >= 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // Examples with a 500 cap: AT_MOST 800 becomes AT_MOST 500, UNSPECIFIED becomes
            // AT_MOST 500, and EXACTLY 300 stays EXACTLY 300.
            int size = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
