/*
 * Fills the scanner's page grid from a list of image file paths, binding each row with a
 * scaled-down thumbnail and its 1-based number. The list is the caller's own object, not a copy,
 * and the item count and bindings read it live. A tap starts ScannerCropActivity for result with
 * the tapped page's path and an edit flag, and ScannerActivity receives the outcome.
 */
package files;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pdf.viewer.pdfreader.R;
import com.talvetia.pdfreader.ScannerActivity;
import com.talvetia.pdfreader.ScannerCropActivity;

import java.util.List;

/**
 * The scanner's pages grid: each page image with its number. A tap opens the page in the crop
 * screen again (request 1235), which writes the new crop over the page's file.
 */
public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {
    public final ScannerActivity activity;
    public final List<String> pages;

    public PageAdapter(ScannerActivity activity, List<String> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets its layout params from the RecyclerView, which
        // adds the view itself.
        return new PageHolder(LayoutInflater.from(activity).inflate(R.layout.item_page, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        String path = pages.get(position);
        // Decoded at most about 512 px on the longer side, enough for a grid cell.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and returns no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The longer side divided by 512 gives the sample size: a 4000x3000 photo gives 7, and a
        // 1000x800 one gives 1. Sides under 512, or an unreadable file whose sizes are -1, are
        // held at 1 by the outer max.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 512);
        options.inJustDecodeBounds = false;
        // If the second decode fails, it returns null and the cell shows no image.
        holder.imagePage.setImageBitmap(BitmapFactory.decodeFile(path, options));
        // Numbers are 1-based, so position 0 is shown as 1.
        holder.textNumber.setText(String.valueOf(position + 1));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ScannerCropActivity.class);
            // The position is read at tap time, not captured at bind time, so a page that has
            // moved since binding still opens its own file.
            intent.putExtra("file_path", pages.get(holder.getAdapterPosition()));
            intent.putExtra("edit_mode", true);
            // Request code 1235 lets the activity tell this result apart from its other requests.
            activity.startActivityForResult(intent, 1235);
        });
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    /**
     * Looks up the two child views once per inflated row, so binding does no searching.
     */
    public static class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView imagePage;
        public final TextView textNumber;

        public PageHolder(View itemView) {
            super(itemView);
            imagePage = itemView.findViewById(R.id.image_page);
            textNumber = itemView.findViewById(R.id.text_page_number);
        }
    }
}
