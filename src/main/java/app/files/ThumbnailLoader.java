package app.files;

import android.app.Activity;

import com.pdf.viewer.pdfreader.R;

import app.signature.ObjectSignature;

import java.io.File;
import java.util.Objects;

/**
 * Loads a generated thumbnail file into its slot on the UI thread, with a generic PDF drawable set
 * through h().
 */
public final class ThumbnailLoader implements Runnable {
    public final FileListController owner;
    public final Activity activity;
    public final File file;
    public final FileListController.ThumbnailHolder callback;

    public ThumbnailLoader(FileListController owner, Activity activity, File file, FileListController.ThumbnailHolder thumbnailHolder) {
        this.owner = owner;
        this.activity = activity;
        this.file = file;
        this.callback = thumbnailHolder;
    }

    @Override
    public final void run() {
        FileListController fileListActivity = this.owner;
        Activity hostActivity = this.activity;
        File thumbnailFile = this.file;
        FileListController.ThumbnailHolder thumbnailHolder = this.callback;
        Objects.requireNonNull(fileListActivity);
        // Does nothing once the activity is finishing, so no load targets a dying view.
        if (!hostActivity.isFinishing()) {
            com.bumptech.glide.g request = com.bumptech.glide.b_2.d(fileListActivity.activity.getApplicationContext()).i();
            request.M = thumbnailFile;
            request.O = true;
            // The file's modification time invalidates cached thumbnails when it changes
            ((com.bumptech.glide.g) ((com.bumptech.glide.g) request.l(new ObjectSignature(thumbnailFile.lastModified())))
                    .h(R.drawable.bg_pdf_thumb)).t(thumbnailHolder.thumbnailView);
        }
    }

}
