/*
 * Runnable that refreshes the pages of a reader view, chosen by mode. Mode 0 delegates to the
 * static MuPDFReaderView.updateChildViews. Other modes walk the view's childViews and call update
 * on each child that is a MuPDFView.
 */
package com.artifex.mupdfdemo;

import android.view.View;
import android.widget.AdapterView;

import reader.ReaderViewChildren;

/**
 * Mode 0 expects a com.artifex.mupdfdemo.MuPDFReaderView. Any other mode expects a
 * com.talvetia.pdfreader.view.MuPDFReaderView.
 */
public final class ViewUpdateRunnable implements Runnable {
    public final Object view;
    public final int mode;

    /**
     * Any AdapterView is accepted here; only the cast in run checks the real subclass.
     */
    public ViewUpdateRunnable(AdapterView<?> view, int mode) {
        this.mode = mode;
        this.view = view;
    }



    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MuPDFReaderView.updateChildViews((MuPDFReaderView) this.view);
                return;
            default:
                ReaderViewChildren readerViewChildren = (com.talvetia.pdfreader.view.MuPDFReaderView) this.view;
                // childViews is read by position with valueAt, so every stored entry is visited
                // regardless of its key.
                for (int i = 0; i < readerViewChildren.childViews.size(); i++) {
                    View child = readerViewChildren.childViews.valueAt(i);
                    // Children that are not MuPDFView are skipped, not updated.
                    if (child instanceof MuPDFView) {
                        ((MuPDFView) child).update();
                    }
                }
                return;
        }
    }
}
