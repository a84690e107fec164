/*
 * Lets the user adjust a four-corner crop shape drawn over an image. Callers pass corner points in
 * with setPoints and read them back with getPoints, and both make deep copies, so the map this
 * view edits during touches is never shared. onDraw draws nothing until there are exactly four
 * points. onTouchEvent picks a corner on down, moves it on each move and releases it on up or
 * cancel.
 */
package app.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pdf.viewer.pdfreader.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The crop frame over the photo: four corner handles joined by lines, each handle dragged with a
 * finger. The view is scanPadding larger than the image on every side; points are in image
 * coordinates, keyed 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
 */
public class PolygonView extends View {
    public final Map<Integer, PointF> points = new HashMap<>();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float padding;
    /**
     * The key of the corner being dragged, or -1 when no corner is.
     */
    public int dragged = -1;

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = getResources().getDimension(R.dimen.scanPadding);
        // The line width is a sixth of the padding and the handle radius 0.6 of it, so both scale
        // with the dimension resource.
        linePaint.setStrokeWidth(padding / 6);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public Map<Integer, PointF> getPoints() {
        return getCopy(points);
    }

    public void setPoints(Map<Integer, PointF> newPoints) {
        points.clear();
        points.putAll(getCopy(newPoints));
        invalidate();
    }

    public void setPointColor(int color) {
        linePaint.setColor(color);
        pointPaint.setColor(color);
        invalidate();
    }

    private static Map<Integer, PointF> getCopy(Map<Integer, PointF> source) {
        Map<Integer, PointF> copy = new HashMap<>();
        for (Map.Entry<Integer, PointF> entry : source.entrySet()) {
            copy.put(entry.getKey(), new PointF(entry.getValue().x, entry.getValue().y));
        }
        return copy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With more or fewer than four points the edge walk below would miss a corner, so nothing
        // is drawn.
        if (points.size() != 4) {
            return;
        }
        // Edges: top 0-1, right 1-3, bottom 3-2, left 2-0.
        int[] order = {0, 1, 3, 2};
        for (int i = 0; i < 4; i++) {
            PointF a = points.get(order[i]);
            PointF b = points.get(order[(i + 1) % 4]);
            canvas.drawLine(a.x + padding, a.y + padding, b.x + padding, b.y + padding, linePaint);
        }
        for (PointF p : points.values()) {
            canvas.drawCircle(p.x + padding, p.y + padding, padding * 0.6f, pointPaint);
        }
    }

    // A touch picks the nearest corner within two paddings; moves keep it inside the image.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch coordinates are moved into image space by taking off the padding that drawing
        // adds.
        float x = event.getX() - padding;
        float y = event.getY() - padding;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = -1;
                // Example with padding 20: a touch 30 px from one corner and 50 px from another
                // picks the first. A touch more than 40 px from every corner picks none, and the
                // down event is refused, so the view gets no further events for that gesture.
                float best = padding * 2;
                for (Map.Entry<Integer, PointF> entry : points.entrySet()) {
                    float d = (float) Math.hypot(entry.getValue().x - x, entry.getValue().y - y);
                    if (d <= best) {
                        best = d;
                        dragged = entry.getKey();
                    }
                }
                return dragged >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    // The image spans the view minus one padding on each side; for example, a 440
                    // px wide view with padding 20 lets x run from 0 to 400.
                    float maxX = getWidth() - 2 * padding;
                    float maxY = getHeight() - 2 * padding;
                    // The stored point is changed in place, and callers of getPoints see the new
                    // position only in their next copy.
                    points.get(dragged).set(Math.max(0, Math.min(maxX, x)), Math.max(0, Math.min(maxY, y)));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = -1;
                return true;
            default:
                return true;
        }
    }
}
