/*
 * Shows a document outline as a list: each row is one OutlineItem, with its title indented by
 * nesting level and its page number.
 */
package app.files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.artifex.mupdfdemo.OutlineItem;
import com.pdf.viewer.pdfreader.R;

public class OutlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OutlineItem[] items;
    public Context context;

    public OutlineAdapter(Context context, OutlineItem[] outline) {
        this.context = context;
        this.items = outline;
    }

    @Override
    public int getItemCount() {
        // A null outline array yields an empty list rather than an exception.
        if (items != null) {
            return items.length;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        OutlineItem item = items[i];
        // A null entry returns early without setting text, so the recycled row keeps whatever it
        // showed before.
        if (item == null) {
            return;
        }
        
        OutlineViewHolder viewHolder = (OutlineViewHolder) holder;
        String title = "";
        int level = item.level;
        // Indentation is three spaces per level, capped at level 8. Level 2 gives six spaces and
        // level 12 gives 24, the same as level 8.
        if (level > 8) level = 8;
        for (int j = 0; j < level; ++j) {
            title += "   ";
        }
        title += item.title;
        viewHolder.titleView.setText(title);
        // Pages are stored zero-based and shown one-based, so page 0 displays as "1".
        viewHolder.pageView.setText(String.valueOf(item.page + 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The row is inflated without attaching, since RecyclerView adds it to the parent itself.
        View view = inflater.inflate(R.layout.outline_item, viewGroup, false);
        return new OutlineViewHolder(view);
    }

    /**
     * Caches the title and page text views so binding avoids repeated lookups.
     */
    public static class OutlineViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView pageView;
        public OutlineViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.outline_item_title);
            pageView = itemView.findViewById(R.id.outline_item_page);
        }
    }
}
