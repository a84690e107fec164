/*
 * Runnable that settles a child view after layout, chosen by mode: mode 0 calls the static
 * ReaderView.settleChild, and any other mode calls settleChild on a ReaderViewChildren target.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import reader.ReaderViewChildren;

public final class ReaderViewLayoutRunnable implements Runnable {
    public final Object target;
    /**
     * The child View to settle, cast in run.
     */
    public final Object view;
    public final int mode;

    public ReaderViewLayoutRunnable(Object target, Object view, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }



    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ReaderView.settleChild((ReaderView) this.target, (View) this.view);
                return;
            default:
                // The target must be a ReaderViewChildren here; the cast fails otherwise.
                ReaderViewChildren readerViewChildren = (ReaderViewChildren) this.target;
                View view = (View) this.view;
                readerViewChildren.settleChild(view);
                return;
        }
    }
}
