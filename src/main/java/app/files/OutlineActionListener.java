/*
 * Handles clicks in the four-item menu shown for non-PDF files, mapping each item index to a
 * details, rename, delete or share dialog for one path. Rename and delete hand the row index to
 * callbacks that update the owner's list.
 */
package app.files;

import android.content.DialogInterface;

import app.ads.AppUtils;

import java.util.Objects;

public final class OutlineActionListener implements DialogInterface.OnClickListener {
    public final FileListController owner;

    public final String filePath;

    public final int index;

    public OutlineActionListener(FileListController owner, String filePath, int index) {
        this.owner = owner;
        this.filePath = filePath;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(owner);
        // Indices follow the title order in FileMenuClickListener; any index above 3 does nothing.
        if (i == 0) {
            AppUtils.showPropertiesDialog(owner.activity, filePath);
        } else if (i == 1) {
            AppUtils.showRenameDialog(owner.activity, filePath, new ItemRenameCallback(owner, index));
        } else if (i == 2) {
            AppUtils.showDeleteDialog(owner.activity, filePath, new ItemRemoveListener(owner, index));
        } else if (i == 3) {
            AppUtils.shareFile(owner.activity, filePath);
        }
    }
}
