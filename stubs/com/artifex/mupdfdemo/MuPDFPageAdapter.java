// Stand-in for the MuPDF demo's MuPDFPageAdapter: one MuPDFPageView per page of the core, page sizes
// kept in the shared pageSizes; setInvertColor makes the pages draw with inverted colours.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class MuPDFPageAdapter extends BaseAdapter {
    private final Context context;
    private final MuPDFCore core;
    private final SparseArray<PointF> pageSizes;
    private boolean invertColor;

    public MuPDFPageAdapter(Context context, MuPDFCore core, SparseArray<PointF> pageSizes) {
        this.context = context;
        this.core = core;
        this.pageSizes = pageSizes;
    }

    public void setInvertColor(boolean invertColor) {
        this.invertColor = invertColor;
    }

    /** Size of a page in points. */
    private PointF getPageSize(int position) {
        PointF size = pageSizes.get(position);
        if (size == null) {
            size = core.getSinglePageSize(position);
            pageSizes.put(position, size);
        }
        return size;
    }

    @Override
    public int getCount() {
        return core.countPages();
    }

    @Override
    public Object getItem(int position) {
        return getPageSize(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Page sizes missing from pageSizes are fetched from the core here, on the calling thread;
        // the demo adapter shows a blank page and sizes it in a background task.
        MuPDFPageView pageView = convertView instanceof MuPDFPageView ? (MuPDFPageView) convertView : new MuPDFPageView(context, core);
        pageView.setPage(position, getPageSize(position), invertColor);
        return pageView;
    }
}
