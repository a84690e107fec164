// Stand-in for the MuPDF demo's MuPDFReaderView: the ReaderView of a document. It marks search hits
// and links on its pages, follows links when they are on, turns pages on taps at the edges
// (smart advance, edge width set as a share of the view) and tells its listener what happens.
package com.artifex.mupdfdemo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

public class MuPDFReaderView extends ReaderView {
    private MuPDFReaderViewListener listener;
    private boolean linksEnabled;
    private boolean smartAdvance;
    private float tapZonePercent;

    public MuPDFReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MuPDFReaderViewListener listener) {
        this.listener = listener;
    }

    public void setLinksEnabled(boolean enabled) {
        linksEnabled = enabled;
        n();
    }

    public void setSmartAdvance(boolean enabled) {
        smartAdvance = enabled;
    }

    /** Width of the edge zones that turn pages, as a share (0..1) of the view. */
    public void setTapZonePercent(float percent) {
        tapZonePercent = percent;
    }

    /** Sets up each page view again: search hits of the current result, link marks. */
    public void n() {
        for (int k = 0; k < childViews.size(); k++) {
            onChildSetup(childViews.keyAt(k), childViews.valueAt(k));
        }
    }

    public static void updateChildViews(MuPDFReaderView view) {
        for (int k = 0; k < view.childViews.size(); k++) {
            View child = view.childViews.valueAt(k);
            if (child instanceof MuPDFView) {
                ((MuPDFView) child).update();
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (listener != null && adapter != null) {
            listener.onChangePage();
        }
    }

    @Override
    protected void onChildSetup(int i, View v) {
        SearchTaskResult result = SearchTaskResult.get();
        MuPDFPageView pageView = (MuPDFPageView) v;
        pageView.setSearchBoxes(result != null && result.pageNumber == i ? result.searchBoxes : null);
        pageView.setLinkHighlighting(linksEnabled);
    }

    @Override
    protected void onMoveToChild(int i) {
        // leaving the page of the search result drops it
        SearchTaskResult result = SearchTaskResult.get();
        if (result != null && result.pageNumber != i) {
            SearchTaskResult.set(null);
            n();
        }
        if (listener != null) {
            listener.onMoveToChild(i);
        }
    }

    @Override
    protected void onDocMotion() {
        if (listener != null) {
            listener.onDocMotion();
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        Hit hit = Hit.Nothing;
        if (linksEnabled) {
            for (int k = 0; k < childViews.size(); k++) {
                View child = childViews.valueAt(k);
                if (x < child.getLeft() || x >= child.getRight() || y < child.getTop() || y >= child.getBottom()) {
                    continue;
                }
                LinkInfo link = ((MuPDFPageView) child).hitLink(x - child.getLeft(), y - child.getTop());
                if (link != null) {
                    hit = Hit.Link;
                    followLink(link);
                    break;
                }
            }
        }
        if (listener != null) {
            listener.onHit(hit);
        }
        if (hit == Hit.Nothing) {
            float zoneX = getWidth() * tapZonePercent;
            float zoneY = getHeight() * tapZonePercent;
            if (smartAdvance && (x < zoneX || y < zoneY)) {
                smartMove(-1);
            } else if (smartAdvance && (x > getWidth() - zoneX || y > getHeight() - zoneY)) {
                smartMove(1);
            } else if (listener != null) {
                listener.onTapMainDocArea();
            }
        }
        return true;
    }

    private void followLink(LinkInfo link) {
        if (link.pageNumber >= 0) {
            setDisplayedViewIndex(link.pageNumber);
        } else if (link.url != null) {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.url)));
            } catch (ActivityNotFoundException ex) {
                Log.w("MuPDFReaderView", "no app opens " + link.url);
            }
        }
    }
}
