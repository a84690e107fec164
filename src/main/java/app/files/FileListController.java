/*
 * Adapts a list of file paths, with an optional ad row, for a RecyclerView shown as list rows or
 * grid cells. The constructor shows items unchanged; updateList stores an extension filter and a
 * sort, and refreshList rebuilds paths from items with those settings and searchText, then
 * notifies the view. Each row is bound from paths. The ad row gets a native banner or an ad from
 * the shared cache. A file row gets its name, size, date, click listeners and a thumbnail. A
 * cached thumbnail file is loaded directly through ThumbnailLoader; a stale or missing one is
 * queued to ThumbnailGenerator on the one shared worker.
 */
package app.files;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pdf.viewer.pdfreader.R;
import com.talvetia.pdfreader.util.WrapGridLayoutManager;

import app.ads.AppUtils;
import app.ads.BannerAdListener;
import app.ads.NativeAdViewHolder;
import app.ads.NativeBannerViewHolder;
import app.ads.OnCompleteCallback;
import app.pdf.main.MainActivity2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Adapter of the Documents and Favorites lists. items is the list the fragment owns; paths is what
 * is shown: items filtered by extension and search text and sorted, with the ad marker kept first.
 */
public class FileListController extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String AD_MARKER = "this_is_an_ad_8b0ee0a01036af834aaa68e2c5da5c22";
    // One worker renders thumbnails, so documents are opened one at a time.
    public static final ExecutorService thumbnailExecutor = Executors.newSingleThreadExecutor();

    public final MainActivity2 activity;
    public List<String> items;
    public final List<String> paths = new ArrayList<>();
    public final OnCompleteCallback completeCallback;
    /**
     * Set by the owner; getItemViewType reads its span count, and while it is null every file row
     * uses the list layout.
     */
    public WrapGridLayoutManager layoutManager;
    public final Settings settings = new Settings();
    // A null filter shows every extension; sortBy -1 keeps the given order.
    public String filterExtensions;
    /**
     * sortBy 0 orders by modification time, 1 by name ignoring case, and any other non-negative
     * value by size; sortOrder 0 is ascending and any other value descending.
     */
    public int sortBy = -1, sortOrder;
    public String searchText = "";

    public static class Settings {
        public boolean showIcons = true;
    }

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnailView;
        public final TextView nameView;
        public final TextView infoView;
        public final View moreButton;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.image_thumb);
            nameView = itemView.findViewById(R.id.text_name);
            infoView = itemView.findViewById(R.id.text_info);
            moreButton = itemView.findViewById(R.id.button_more);
        }
    }

    public FileListController(MainActivity2 activity, List<String> items, OnCompleteCallback completeCallback) {
        this.activity = activity;
        this.items = items;
        this.completeCallback = completeCallback;
        // paths starts as a plain copy of items, with no filter or sort, so the ad marker stays
        // wherever it is in items until refreshList runs.
        paths.addAll(items);
    }

    public void updateList(String filterExtensions, int sortBy, int sortOrder) {
        this.filterExtensions = filterExtensions;
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
        refreshList();
    }

    public void refreshList() {
        List<String> shown = new ArrayList<>();
        boolean hasAd = false;
        // A null searchText counts as empty, and an empty query is contained in every name, so the
        // search then filters nothing out.
        String query = searchText == null ? "" : searchText.toLowerCase();
        for (String path : items) {
            // The marker is only noted here and is never filtered or sorted; every other item must
            // pass both the extension test and the name test to be kept.
            if (AD_MARKER.equals(path)) {
                hasAd = true;
            } else if ((filterExtensions == null || AppUtils.hasExtension(path, filterExtensions))
                    && new File(path).getName().toLowerCase().contains(query)) {
                shown.add(path);
            }
        }
        if (sortBy >= 0) {
            Comparator<String> order;
            if (sortBy == 0) {
                order = (a, b) -> Long.compare(new File(a).lastModified(), new File(b).lastModified());
            } else if (sortBy == 1) {
                order = (a, b) -> new File(a).getName().compareToIgnoreCase(new File(b).getName());
            } else {
                order = (a, b) -> Long.compare(new File(a).length(), new File(b).length());
            }
            // Example with sortBy 2 and sortOrder 1: files of 3, 1 and 2 bytes end up ordered 3,
            // 2, 1.
            Collections.sort(shown, sortOrder == 0 ? order : order.reversed());
        }
        // The ad row comes back only at index 0, and only if at least one file remains, so a
        // search or filter that matches nothing shows no lone ad.
        if (hasAd && !shown.isEmpty()) {
            shown.add(0, AD_MARKER);
        }
        paths.clear();
        paths.addAll(shown);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public long getItemId(int position) {
        return paths.get(position).hashCode();
    }

    // 0 is the ad row, 1 a list row, 2 a grid cell.
    @Override
    public int getItemViewType(int position) {
        if (AD_MARKER.equals(paths.get(position))) {
            return 0;
        }
        // An ad row is type 0 in either layout; file rows become grid cells only when the manager
        // has more than one span.
        return layoutManager != null && layoutManager.getSpanCount() > 1 ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            // The static showFbAds flag chooses between an empty full-width container that a
            // native banner ad fills and the inflated native ad layout.
            if (MainActivity2.showFbAds) {
                LinearLayout container = new LinearLayout(parent.getContext());
                container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new NativeBannerViewHolder(container);
            }
            return new NativeAdViewHolder(inflater.inflate(R.layout.item_native_ad, parent, false));
        }
        return new ThumbnailHolder(inflater.inflate(viewType == 2 ? R.layout.item_pdf_grid : R.layout.item_pdf_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof NativeBannerViewHolder) {
            NativeBannerViewHolder holder = (NativeBannerViewHolder) viewHolder;
            // Each bind creates and loads a new banner ad, with BannerAdListener given the holder
            // and the activity.
            holder.bannerAd = new NativeBannerAd(activity, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
            holder.bannerAd.loadAd(holder.bannerAd.buildLoadAdConfig().withAdListener(new BannerAdListener(holder, activity)).build());
            return;
        }
        if (viewHolder instanceof NativeAdViewHolder) {
            // nextAd takes the next native ad from the application's cache and may return null,
            // which the height rule below handles.
            NativeAd ad = activity.application.adCache.nextAd();
            // Without a cached ad the row takes no height.
            viewHolder.itemView.getLayoutParams().height = ad == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (ad != null) {
                ((NativeAdViewHolder) viewHolder).bindAd(ad);
            }
            return;
        }
        ThumbnailHolder holder = (ThumbnailHolder) viewHolder;
        String path = paths.get(position);
        File file = new File(path);
        holder.nameView.setText(file.getName());
        // The info line is the formatted size, two spaces, then the day, month and year of the
        // last change.
        holder.infoView.setText(AppUtils.formatFileSize(file) + "  " + new SimpleDateFormat("dd/MM/yyyy").format(new Date(file.lastModified())));
        holder.itemView.setOnClickListener(new PathClickListener(this, path));
        holder.moreButton.setOnClickListener(new FileMenuClickListener(this, file, path, position));
        // A thumbnail newer than its document is reused; otherwise page 0 is rendered again.
        Glide.with(activity.getApplicationContext()).clear(holder.thumbnailView);
        holder.thumbnailView.setImageResource(R.drawable.bg_pdf_thumb);
        File thumbnail = AppUtils.getThumbnailFile(activity, file);
        // Equal times count as fresh. ThumbnailLoader runs directly on this thread, while
        // rendering goes to the single worker so binding does not wait for it.
        if (thumbnail.exists() && thumbnail.lastModified() >= file.lastModified()) {
            new ThumbnailLoader(this, activity, thumbnail, holder).run();
        } else {
            thumbnailExecutor.submit(new ThumbnailGenerator(this, path, activity, holder, thumbnail));
        }
    }
}
