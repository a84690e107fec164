package app.pdf.main;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.RecyclerViewHelper;

import com.talvetia.pdfreader.OutlineActivity;

/**
 * RecyclerViewHelper bound to an outline list that keeps a reference to its OutlineActivity.
 */
public class OutlineViewHolder extends RecyclerViewHelper {
    public final OutlineActivity activity;

    public OutlineViewHolder(OutlineActivity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
    }
}
