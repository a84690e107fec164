package app.files;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.pdf.viewer.pdfreader.R;

import java.util.Objects;

/**
 * Shows the password placeholder image in a thumbnail slot. It is posted to the UI thread when a
 * PDF cannot be rendered.
 */
public final class PasswordThumbnailLoader implements Runnable {

    public final FileListController owner;

    public final Activity activity;

    public final FileListController.ThumbnailHolder callback;

    public PasswordThumbnailLoader(FileListController owner, Activity activity, FileListController.ThumbnailHolder thumbnailHolder) {
        this.owner = owner;
        this.activity = activity;
        this.callback = thumbnailHolder;
    }

    @Override
    public final void run() {
        FileListController fileListActivity = this.owner;
        Activity hostActivity = this.activity;
        FileListController.ThumbnailHolder thumbnailHolder = this.callback;
        Objects.requireNonNull(fileListActivity);
        // Skips loading once the activity is finishing, so no request starts for a view that is
        // going away.
        if (!hostActivity.isFinishing()) {
            // Uses the application context so the request is not tied to the activity's lifecycle.
            Glide.with(fileListActivity.activity.getApplicationContext()).load(R.drawable.bg_pdf_password)
                    .placeholder(R.drawable.bg_pdf_thumb).into(thumbnailHolder.thumbnailView);
        }
    }
}
