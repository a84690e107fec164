/*
 * Switches the tag area between unbounded height and a fixed 120dp cap on each click. It flips the
 * fragment's shared expanded flag and rotates the fragment's expand button to match: 180 degrees
 * when open, 0 when collapsed.
 */
package app.favorites;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.talvetia.pdfreader.util.LinearLayoutWithMaxHeight;

public class ExpandToggleListener implements View.OnClickListener {

    public final FavoriteFragment fragment;
    public final LinearLayoutWithMaxHeight expandLayout;

    public ExpandToggleListener(FavoriteFragment fragment, LinearLayoutWithMaxHeight expandLayout) {
        this.fragment = fragment;
        this.expandLayout = expandLayout;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the branch below acts on the new state; since expanded
        // starts false, the first click expands.
        fragment.expanded = !fragment.expanded;
        if (fragment.expanded) {
            expandLayout.setMaxHeight(-1);
            expandLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            expandLayout.requestLayout();
            fragment.expandButton.setRotation(180.0f);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) expandLayout.getLayoutParams();
            // 120dp is converted to pixels and truncated by the cast, for example 240 px at
            // density 2.0, or 420 px at 3.5.
            layoutParams.height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    120,
                    fragment.getResources().getDisplayMetrics());
            // The same pixel value is used as both the height and the cap, so the collapsed area
            // stays at exactly 120dp whatever its content.
            expandLayout.setMaxHeight(layoutParams.height);
            expandLayout.setLayoutParams(layoutParams);
            expandLayout.requestLayout();
            fragment.expandButton.setRotation(0.0f);
        }

    }
}
