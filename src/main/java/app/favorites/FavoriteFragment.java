/*
 * Lists the files saved under the selected tag in a RecyclerView that can switch between list and
 * grid, with a row of tag chips above it. onCreateView reads the stored tag id and view mode and
 * builds the layout manager. onResume rebuilds the chips and then always calls reloadTags, which
 * reads the list stored under "list_tag_id_<id>", may put an ad marker at index 0, and installs a
 * new FileListController. The listeners in this package change the public fields directly, and
 * hideAds and setViewGrid change the list and the columns in place.
 */
package app.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;

import app.files.FileListController;

import app.util.AppHelper;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.talvetia.pdfreader.util.LinearLayoutWithMaxHeight;
import com.talvetia.pdfreader.util.WrapGridLayoutManager;
import com.talvetia.pdfreader.view.RecyclerViewEmptySupport;
import com.pdf.viewer.pdfreader.R;

import app.model.TagItem;

import app.base.BaseActivity;

import app.ads.AppUtils;
import app.ads.OnCompleteCallback;

import app.tasks.FragmentRunnable;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends BaseActivity implements OnCompleteCallback {

    public RecyclerViewEmptySupport recyclerView;
    /**
     * Null when nothing is stored under tagKey; when ads apply, it holds the marker at index 0.
     */
    public ArrayList<String> savedItems;
    public FileListController adapter;
    public WrapGridLayoutManager layoutManager;
    /**
     * 1 means a plain list; any other value is AppHelper.gridColumns.
     */
    public int spanCount = 1;

    public List<TagItem> tags = new ArrayList<>();
    public ChipGroup tagGroup;
    public ImageButton expandButton;
    public boolean expanded;

    public static final int defaultTagId = 0;
    public int currentTagId = defaultTagId;
    /**
     * Set at construction from tag 0; it is only recomputed in reloadTags.
     */
    public String tagKey = "list_tag_id_" + currentTagId;
    /**
     * Set by TagClickListener and cleared at the end of reloadTags; while it is true, onResume
     * adds chips without click listeners.
     */
    public boolean needsRebuild = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favorite, container, false);

        // Without a stored id, the default tag 0 is selected.
        currentTagId = Paper.book().read("current_tag_id", defaultTagId);

        // The default is true, so grid mode applies until the user stores a preference.
        if (Paper.book().read("is_view_grid", true)) {
            spanCount = AppHelper.gridColumns;
        }
        recyclerView = rootView.findViewById(R.id.list_pdf);
        layoutManager = new WrapGridLayoutManager(hostActivity, spanCount);
        // The grid lookup reads adapter only when spans are queried, so it can be installed here
        // before reloadTags creates the adapter.
        updateSpanLookup();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setEmptyView(rootView.findViewById(R.id.list_empty));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception in the chip setup skips the rest of it silently, but reloadTags below
            // still runs.
            tags = AppUtils.loadTags();
            expandButton = rootView.findViewById(R.id.button_expand);
            tagGroup = rootView.findViewById(R.id.group_tags);
            // Clearing first keeps repeated resumes from stacking duplicate chips.
            tagGroup.removeAllViews();
            for (TagItem tag : tags) {
                View tagView = LayoutInflater.from(hostActivity).inflate(R.layout.item_chip, null, false);
                // Views that do not inflate to a Chip are skipped, so their tags get no chip.
                if (tagView instanceof Chip) {
                    Chip tagChip = (Chip) tagView;
                    tagChip.setText(tag.name);
                    tagGroup.addView(tagChip);
                    if (!needsRebuild) {
                        tagChip.setOnClickListener(new TagClickListener(this, tag));
                    }
                    if (tag.id == currentTagId) {
                        // For a chip with a listener this persists the tag and reloads; onResume
                        // then reloads again regardless.
                        tagChip.performClick();
                    }
                }
            }

            LinearLayoutWithMaxHeight expandLayout = rootView.findViewById(R.id.layout_tags);
            // New listeners are attached on every resume and replace the earlier ones.
            expandButton.setOnClickListener(new ExpandToggleListener(this, expandLayout));
            rootView.findViewById(R.id.button_manage)
                    .setOnClickListener(new ManageTagsListener(this));
        } catch (Exception ignored) { }

        // Always reload tags.
        reloadTags();
    }

    @Override
    public void reloadTags() {
        // For example, currentTagId 3 reads the key "list_tag_id_3".
        tagKey = "list_tag_id_" + currentTagId;
        savedItems = Paper.book().read(tagKey);
        if (savedItems != null && savedItems.size() > 0) {
            AppUtils.removeMissingFiles(savedItems, tagKey);
            // The marker must sit at index 0, the only place hideAds looks for it.
            if (AppUtils.isNetworkConnected(hostActivity) && !hostActivity.isProVersion) {
                // Marker entry the adapter shows as an ad slot
                savedItems.add(0, FileListController.AD_MARKER);
            }
            adapter = new FileListController(hostActivity, savedItems, this);
        } else {
            // With nothing stored, the adapter gets an empty list while savedItems stays null or
            // empty, so hideAds does nothing.
            adapter = new FileListController(hostActivity, new ArrayList<>(), this);
        }
        adapter.layoutManager = layoutManager;
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // Cleared last, so a chip click that set the flag is reset once its reload finishes.
        needsRebuild = false;
    }

    @Override
    public void setSearchQuery(String query) {
        // Before the first reloadTags there is no adapter, and the query is dropped.
        if (adapter != null) {
            adapter.searchText = query;
            adapter.refreshList();
        }
    }

    public final void updateSpanLookup() {
        GridLayoutManager.SpanSizeLookup spanConfig;
        // In list mode every row takes the single span.
        if (spanCount == 1) {
            spanConfig = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) { return 1; }
            };
        } else {
            spanConfig = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Items of view type 0 fill the whole row
                    if (adapter.getItemViewType(position) == 0) {
                        // With 3 grid columns, for example, a type-0 item takes all 3 spans and
                        // sits alone on its row.
                        return spanCount;
                    }
                    return 1;
                }
            };
        }
        layoutManager.setSpanSizeLookup(spanConfig);
    }

    @Override
    public void onComplete() {
        // Each completion rebuilds the adapter from storage.
        reloadTags();
    }

    @Override
    public void hideAds() {
        // Only index 0 is checked, which matches where reloadTags inserts the marker.
        if (savedItems != null && savedItems.size() > 0 && savedItems.get(0).equals(FileListController.AD_MARKER)) {
            savedItems.remove(0);
            // The follow-up goes through the view's message queue instead of running inside this
            // call.
            recyclerView.post(new FragmentRunnable(this, 1));
        }
    }

    @Override
    public void setViewGrid(boolean value) {
        // Without an adapter the change is ignored and spanCount keeps its old value.
        if (adapter == null) {
            return;
        }
        spanCount = value ? AppHelper.gridColumns : 1;
        layoutManager.setSpanCount(spanCount);
        // The lookup is replaced after the count changes, because list mode and grid mode use
        // different lookups.
        updateSpanLookup();
        // Every item is marked changed so visible rows rebind with the new span sizes; this is
        // skipped when recyclerView.isEmpty() is true.
        if (!recyclerView.isEmpty()) adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }
}
