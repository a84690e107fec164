// Stand-in for the MuPDF demo's MuPDFPageView: one page drawn through MuPDFCore at the view's size,
// with the search hits and (when on) the links marked on it. The statics are the bodies of its
// form-field dialog buttons.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import app.ads.AppUtils;

public class MuPDFPageView extends View implements MuPDFView {
    private final MuPDFCore core;
    private final Paint paint = new Paint();
    private int page = -1;
    private PointF size;
    private boolean invert;
    private Bitmap bitmap;
    private RectF[] searchBoxes;
    private boolean linkHighlight;
    private LinkInfo[] links;

    public MuPDFPageView(Context context, MuPDFCore core) {
        super(context);
        this.core = core;
    }

    /** Shows page number page, whose size in points is size, inverted or not. */
    public void setPage(int page, PointF size, boolean invert) {
        if (page != this.page || invert != this.invert) {
            this.page = page;
            this.size = size;
            this.invert = invert;
            searchBoxes = null;
            links = null;
            update();
        }
    }

    @Override
    public void update() {
        bitmap = null;
        invalidate();
    }

    public void setSearchBoxes(RectF[] boxes) {
        searchBoxes = boxes;
        invalidate();
    }

    public void setLinkHighlighting(boolean highlight) {
        linkHighlight = highlight;
        invalidate();
    }

    /** The link under (x, y) in view pixels, or null. */
    public LinkInfo hitLink(float x, float y) {
        float scale = getWidth() / size.x;
        for (LinkInfo link : getLinks()) {
            if (link.rect.contains(x / scale, y / scale)) {
                return link;
            }
        }
        return null;
    }

    private LinkInfo[] getLinks() {
        if (links == null) {
            links = core.getPageLinks(page);
        }
        return links;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (page < 0 || w == 0 || h == 0) {
            return;
        }
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // The page renders on the UI thread inside onDraw; the demo's page view renders in a
            // background task.
            core.drawPage(bitmap, page, w, h, 0, 0, w, h, core.new Cookie());
            if (invert) {
                AppUtils.invertBitmap(bitmap);
            }
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        float scale = w / size.x;
        if (searchBoxes != null) {
            paint.setColor(0x80FFC107);
            for (RectF r : searchBoxes) {
                canvas.drawRect(r.left * scale, r.top * scale, r.right * scale, r.bottom * scale, paint);
            }
        }
        if (linkHighlight) {
            paint.setColor(0x402196F3);
            for (LinkInfo link : getLinks()) {
                RectF r = link.rect;
                canvas.drawRect(r.left * scale, r.top * scale, r.right * scale, r.bottom * scale, paint);
            }
        }
    }

    // The bodies of the form-field dialogs' buttons. pdfbox gives the pages no interactive form
    // fields, so these dialogs only close.
    public static void onCancelClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static void onCloseClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onDismissClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onChoiceClick(MuPDFPageView view, String[] options, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onDialogItemClick(MuPDFPageView view, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
