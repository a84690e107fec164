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

    public ViewUpdateRunnable(AdapterView<?> obj, int mode) {
        this.mode = mode;
        this.view = obj;
    }



    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MuPDFReaderView.updateChildViews((MuPDFReaderView) this.view);
                return;
            default:
                ReaderViewChildren readerViewChildren = (com.talvetia.pdfreader.view.MuPDFReaderView) this.view;
                int i = com.talvetia.pdfreader.view.MuPDFReaderView.DEFAULT_MODE;
                // Walks childViews by position, not by key. Only MuPDFView children are updated;
                // other child views are skipped.
                for (int i2 = 0; i2 < readerViewChildren.childViews.size(); i2++) {
                    View childAt = readerViewChildren.childViews.valueAt(i2);
                    if (childAt instanceof MuPDFView) {
                        ((MuPDFView) childAt).update();
                    }
                }
                return;
        }
    }
}
