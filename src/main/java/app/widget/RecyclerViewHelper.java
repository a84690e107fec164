/*
 * Turns single taps on a RecyclerView's rows into onItemClick calls and leaves every other gesture
 * to the list.
 */
package app.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item touch listener for a RecyclerView: a tap on a row calls onItemClick with the row's view and
 * adapter position.
 */
public abstract class RecyclerViewHelper extends RecyclerView.SimpleOnItemTouchListener {
    public final RecyclerView recyclerView;
    public final GestureDetector gestureDetector;

    public RecyclerViewHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Only a completed single tap makes the detector return true; down, scroll and
                // fling events return false here, so they pass through.
                return true;
            }
        });
    }

    public abstract void onItemClick(View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only the events that land over a row.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            // A row that is being removed or is not yet bound has no adapter position, so it is
            // not clicked.
            if (position != RecyclerView.NO_POSITION) {
                onItemClick(child, position);
                // Returning true intercepts the tap-up, so the row's own views do not also handle
                // it.
                return true;
            }
        }
        return false;
    }
}
