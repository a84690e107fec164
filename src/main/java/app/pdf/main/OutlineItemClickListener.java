package app.pdf.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.RecyclerViewHelper;

import com.talvetia.pdfreader.OutlineActivity;

/**
 * RecyclerViewHelper bound to an outline list that keeps a reference to its OutlineActivity.
 */
public class OutlineItemClickListener extends RecyclerViewHelper {
    public final OutlineActivity activity;

    public OutlineItemClickListener(OutlineActivity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
    }

    /**
     * A tapped entry hands its page back: it becomes the outline screen's page, which leaving
     * returns. Entries without a target page (-1) are ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        // position indexes outlineItems directly, so the list must show the entries in the same
        // order.
        int page = activity.outlineItems[position].page;
        // Any negative page is ignored, not only -1.
        if (page >= 0) {
            // Set before leaving, so the value is already in place when the outline screen closes.
            activity.currentPage = page;
            activity.onBackPressed();
        }
    }
}
