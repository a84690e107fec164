package app.files;

import android.app.Activity;

import com.pdf.viewer.pdfreader.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.Objects;

/**
 * Loads a generated thumbnail file into its slot on the UI thread, with a generic PDF drawable as
 * placeholder.
 */
public final class ThumbnailLoader implements Runnable {
    public final FileListController owner;
    public final Activity activity;
    public final File file;
    public final FileListController.ThumbnailHolder holder;

    public ThumbnailLoader(FileListController owner, Activity activity, File file, FileListController.ThumbnailHolder thumbnailHolder) {
        this.owner = owner;
        this.activity = activity;
        this.file = file;
        this.holder = thumbnailHolder;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        // Does nothing once the activity is finishing, so no load targets a dying view.
        if (!activity.isFinishing()) {
            // The file's modification time invalidates cached thumbnails when it changes
            Glide.with(owner.activity.getApplicationContext()).load(file)
                    .signature(new ObjectKey(file.lastModified()))
                    .placeholder(R.drawable.bg_pdf_thumb).into(holder.thumbnailView);
        }
    }

}
