/*
 * Runs after a delete from the PDF menu completes: it drops that row's path from the owner's list,
 * refreshes the whole list and then notifies the owner's completion callback.
 */
package app.files;

import app.ads.OnCompleteCallback;

public final class FileRemoveListener implements OnCompleteCallback {
    public final FileListController owner;

    public final int index;

    public FileRemoveListener(FileListController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onComplete() {
        // If the index is no longer inside the list, nothing is removed and the callback is not
        // fired.
        if (owner.paths.size() > index) {
            owner.paths.remove(index);
            owner.notifyDataSetChanged();
            owner.completeCallback.onComplete();
        }
    }
}
