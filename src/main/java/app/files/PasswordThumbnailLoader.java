/*
 * Posted to the UI thread when a PDF needs a password. It fills the row's thumbnail slot with the
 * password drawable, using the plain PDF drawable as placeholder.
 */
package app.files;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.pdf.viewer.pdfreader.R;

import java.util.Objects;

public final class PasswordThumbnailLoader implements Runnable {

    public final FileListController owner;

    public final Activity activity;

    public final FileListController.ThumbnailHolder holder;

    public PasswordThumbnailLoader(FileListController owner, Activity activity, FileListController.ThumbnailHolder thumbnailHolder) {
        this.owner = owner;
        this.activity = activity;
        this.holder = thumbnailHolder;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        // The load is skipped once the activity is finishing, so nothing is loaded into a view
        // that is being torn down.
        if (!activity.isFinishing()) {
            Glide.with(owner.activity.getApplicationContext()).load(R.drawable.bg_pdf_password)
                    .placeholder(R.drawable.bg_pdf_thumb).into(holder.thumbnailView);
        }
    }
}
