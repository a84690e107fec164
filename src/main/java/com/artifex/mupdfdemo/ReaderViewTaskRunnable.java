/*
 * Runnable that slides a child view, chosen by mode: mode 0 calls the static
 * ReaderView.slideChild, and modes above 1 call slideChild on a ReaderViewChildren target. Target
 * and view are stored untyped and cast in run, so their types must match the mode.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import tasks.TaskQueueHolder;

import reader.ReaderViewChildren;

import java.util.Objects;

public final class ReaderViewTaskRunnable implements Runnable {
    public final Object target;
    /**
     * The child View to slide, cast in run.
     */
    public final Object view;
    public final int mode;

    public ReaderViewTaskRunnable(Object target, Object view, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }



    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ReaderView.slideChild((ReaderView) this.target, (View) this.view);
                return;
            case 1:
                TaskQueueHolder.TaskHolder taskHolder = (TaskQueueHolder.TaskHolder) this.target;
                Objects.requireNonNull(taskHolder);
                throw null;
            default:
                // A ReaderViewChildren receives the instance call, unlike mode 0's static one.
                ReaderViewChildren readerViewChildren = (ReaderViewChildren) this.target;
                View view = (View) this.view;
                readerViewChildren.slideChild(view);
                return;
        }
    }
}
