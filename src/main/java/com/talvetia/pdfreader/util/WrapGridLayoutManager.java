package com.talvetia.pdfreader.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid layout manager of the document lists; span count 1 gives the list mode.
 */
public class WrapGridLayoutManager extends GridLayoutManager {
    /**
     * spanCount must be at least 1, since GridLayoutManager rejects smaller values.
     */
    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
