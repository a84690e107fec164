package app.files;

import app.ads.OnResultCallback;

/**
 * Replaces the renamed item's path and refreshes only that row.
 */
public final class ItemRenameListener implements OnResultCallback {
    public final FileListController owner;

    public final int index;

    public ItemRenameListener(FileListController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onResult(String newPath) {
        FileListController fileListActivity = this.owner;
        int position = this.index;
        // The bounds check guards against the list shrinking after the menu opened. An index
        // shifted by an earlier removal can still hit another row.
        if (fileListActivity.paths.size() > position) {
            fileListActivity.paths.set(position, newPath);
            fileListActivity.notifyItemRangeChanged(position, 1, null);
            fileListActivity.completeCallback.onComplete();
        }
    }
}
