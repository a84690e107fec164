/*
 * Receives the renamed path for a row from the non-PDF menu. It swaps it into the owner's path
 * list at the same index and redraws only that one row before firing the owner's completion
 * callback.
 */
package app.files;

import app.ads.OnResultCallback;

public final class ItemRenameCallback implements OnResultCallback {
    public final FileListController owner;

    public final int index;

    public ItemRenameCallback(FileListController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onResult(String newPath) {
        // Skipped entirely when the index is past the end of the list.
        if (owner.paths.size() > index) {
            owner.paths.set(index, newPath);
            owner.notifyItemRangeChanged(index, 1, null);
            owner.completeCallback.onComplete();
        }
    }
}
