/*
 * Keeps the list and an empty view in step. The observer re-checks the item count whenever the
 * adapter reports a change, an insert or a removal, and setAdapter moves that observer from the
 * old adapter to the new one. updateEmptyView shows exactly one of the two views, and only once
 * both an adapter and an empty view are set.
 */
package com.talvetia.pdfreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that swaps itself for an empty view while its adapter has no items.
 */
public class RecyclerViewEmptySupport extends RecyclerView {
    public View emptyView;

    /**
     * Item-changed and item-moved callbacks are not overridden; they leave the item count as it
     * is.
     */
    public final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Unregistering stops the old adapter from toggling visibility after it has been
            // replaced.
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Runs even for a null adapter, in which case updateEmptyView leaves both views as they
        // are.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public boolean isEmpty() {
        return getAdapter() == null || getAdapter().getItemCount() == 0;
    }

    // Until an adapter is set the views keep their layout state.
    public void updateEmptyView() {
        if (emptyView != null && getAdapter() != null) {
            emptyView.setVisibility(isEmpty() ? VISIBLE : GONE);
            // The two views are always set to opposite states, so exactly one of them is visible.
            setVisibility(isEmpty() ? GONE : VISIBLE);
        }
    }
}
