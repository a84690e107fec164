// Stand-in for the MuPDF demo's ReaderView: an AdapterView that shows the adapter's page views,
// either one page at a time (paged horizontally or vertically, moved by swipes) or as a continuous
// strip that scrolls. The statics are the bodies of its posted runnables and dialog button.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.LinkedList;

/**
 * There is no pinch zoom here, unlike the demo ReaderView, which also listens to a
 * ScaleGestureDetector.
 */
public class ReaderView extends AdapterView<Adapter> implements GestureDetector.OnGestureListener {
    private static final int GAP = 20;
    // page views on screen, by page number
    public final SparseArray<View> childViews = new SparseArray<>();
    private final LinkedList<View> viewCache = new LinkedList<>();
    private final GestureDetector gestureDetector;
    private Adapter adapter;
    private int current;
    private boolean horizontal = true;
    private boolean continuous;
    private boolean resetLayout = true;
    private boolean scrolled;
    // scroll position along the paging axis, in pixels; slot[i] is where page i's place starts
    private float offset;
    private float[] slot = new float[1];

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        childViews.clear();
        viewCache.clear();
        removeAllViewsInLayout();
        resetLayout = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return childViews.get(current);
    }

    @Override
    public void setSelection(int position) {
        setDisplayedViewIndex(position);
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    /** Shows page i; a page number out of range is ignored. */
    public void setDisplayedViewIndex(int i) {
        if (adapter != null && 0 <= i && i < adapter.getCount()) {
            current = i;
            onMoveToChild(i);
            resetLayout = true;
            requestLayout();
        }
    }

    /** Pages follow each other in one strip instead of one page per screen. */
    public void setScrollContinuous(boolean continuous) {
        this.continuous = continuous;
        resetLayout = true;
    }

    /** Pages follow each other left to right instead of top to bottom. */
    public void setHorizontalScrolling(boolean horizontal) {
        this.horizontal = horizontal;
        resetLayout = true;
    }

    /** Brings the page of child v into place. */
    public void settleChild(View v) {
        int i = childViews.indexOfValue(v);
        if (i >= 0) {
            setDisplayedViewIndex(childViews.keyAt(i));
        }
    }

    /** Moves to the page of child v; the move is not animated. */
    public void slideChild(View v) {
        settleChild(v);
    }

    public static void settleChild(ReaderView view, View child) {
        view.settleChild(child);
    }

    public static void slideChild(ReaderView view, View child) {
        view.slideChild(child);
    }

    public static void onDialogClick(ReaderView view, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** Tap at the edge: a screen further in a continuous strip, else the next or previous page. */
    protected void smartMove(int direction) {
        if (!continuous) {
            setDisplayedViewIndex(current + direction);
            return;
        }
        moveBy(direction * axisLength() * 0.9f);
    }

    /** Called for each page view taken from the adapter. */
    protected void onChildSetup(int i, View v) {
    }

    /** Called when the displayed page changes. */
    protected void onMoveToChild(int i) {
    }

    /** Called when the user moves the document. */
    protected void onDocMotion() {
    }

    private int axisLength() {
        return horizontal ? getWidth() : getHeight();
    }

    private int crossLength() {
        return horizontal ? getHeight() : getWidth();
    }

    /**
     * Page size in pixels: the whole page fits the screen, or in a strip its width (height) does.
     * The adapter's items are the page sizes in points.
     */
    private PointF fittedSize(int i) {
        PointF size = (PointF) adapter.getItem(i);
        float scale = continuous
                ? (horizontal ? getHeight() / size.y : getWidth() / size.x)
                : Math.min(getWidth() / size.x, getHeight() / size.y);
        return new PointF(size.x * scale, size.y * scale);
    }

    private float maxOffset() {
        int n = slot.length - 1;
        return continuous ? Math.max(0, slot[n] - GAP - axisLength()) : slot[n - 1];
    }

    private void moveBy(float distance) {
        offset = Math.max(0, Math.min(maxOffset(), offset + distance));
        // in a strip the displayed page is the one under the middle of the screen
        float middle = offset + axisLength() / 2f;
        int page = 0;
        while (page < slot.length - 2 && slot[page + 1] <= middle) {
            page++;
        }
        if (page != current) {
            current = page;
            onMoveToChild(page);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int n = adapter == null ? 0 : adapter.getCount();
        if (n == 0 || getWidth() == 0) {
            return;
        }
        current = Math.min(current, n - 1);
        slot = new float[n + 1];
        for (int i = 0; i < n; i++) {
            PointF size = fittedSize(i);
            slot[i + 1] = slot[i] + (continuous ? (horizontal ? size.x : size.y) + GAP : axisLength());
        }
        if (resetLayout) {
            resetLayout = false;
            offset = Math.min(slot[current], maxOffset());
        }
        for (int k = childViews.size() - 1; k >= 0; k--) {
            int i = childViews.keyAt(k);
            if (i >= n || slot[i + 1] <= offset || slot[i] >= offset + axisLength()) {
                View v = childViews.valueAt(k);
                removeViewInLayout(v);
                childViews.removeAt(k);
                viewCache.add(v);
            }
        }
        for (int i = 0; i < n; i++) {
            if (slot[i + 1] <= offset || slot[i] >= offset + axisLength()) {
                continue;
            }
            View v = childViews.get(i);
            if (v == null) {
                v = adapter.getView(i, viewCache.poll(), this);
                addViewInLayout(v, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
                childViews.put(i, v);
                onChildSetup(i, v);
            }
            PointF size = fittedSize(i);
            int w = (int) size.x;
            int h = (int) size.y;
            v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            float along = slot[i] - offset + (continuous ? 0 : (axisLength() - (horizontal ? w : h)) / 2f);
            int across = (crossLength() - (horizontal ? h : w)) / 2;
            int x = horizontal ? (int) along : across;
            int y = horizontal ? across : (int) along;
            v.layout(x, y, x + w, y + h);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolled) {
            scrolled = false;
            if (!continuous && slot.length > 1) {
                // a page pulled more than a fifth of the way goes, otherwise it springs back
                float pulled = offset - slot[current];
                int step = pulled > axisLength() / 5f ? 1 : pulled < -axisLength() / 5f ? -1 : 0;
                setDisplayedViewIndex(Math.max(0, Math.min(slot.length - 2, current + step)));
            }
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (slot.length < 2) {
            return false;
        }
        scrolled = true;
        onDocMotion();
        if (continuous) {
            moveBy(horizontal ? distanceX : distanceY);
        } else {
            offset += horizontal ? distanceX : distanceY;
            requestLayout();
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // a fling against the reading direction goes to the next page; one across it is no page turn
        float velocity = horizontal ? velocityX : velocityY;
        if (continuous || slot.length < 2 || Math.abs(velocity) <= Math.abs(horizontal ? velocityY : velocityX)) {
            return false;
        }
        scrolled = false;
        setDisplayedViewIndex(current + (velocity < 0 ? 1 : -1));
        // a fling off the first or last page leaves the page where it is
        resetLayout = true;
        requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }
}
