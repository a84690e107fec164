/*
 * Opens the PDF viewer for the row's path when the row is clicked.
 */
package app.files;

import android.view.View;

import app.ads.AppUtils;

public final class PathClickListener implements View.OnClickListener {
    public final FileListController owner;

    public final String path;

    public PathClickListener(FileListController owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openPdfViewer(owner.activity, path);
    }
}
