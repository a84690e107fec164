/*
 * Builds and shows the per-file options menu when a file row's menu button is clicked. For files
 * whose extension is "pdf" it checks whether the file is encrypted and offers six actions, the
 * second being remove password or set password. It hands clicks to a PdfMenuActionListener. Any
 * other file gets four actions handled by an OutlineActionListener. The order of titles added here
 * is the index each listener switches on, so the two must be changed together.
 */
package app.files;

import android.content.DialogInterface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pdf.viewer.pdfreader.R;

import app.ads.AppUtils;
import app.ads.PdfPasswordUtils;
import app.menu.ItemMenuDialog;
import app.pdf.main.MainActivity2;

import java.io.File;
import java.util.Arrays;

public final class FileMenuClickListener implements View.OnClickListener {
    public final FileListController owner;

    public final File file;

    public final String path;

    public final int position;

    public FileMenuClickListener(FileListController owner, File file, String path, int position) {
        this.owner = owner;
        this.file = file;
        this.path = path;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DialogInterface.OnClickListener actionListener;
        int[] iconIds;
        String[] labels;
        MainActivity2 mainActivity2 = owner.activity;
        ItemMenuDialog menuDialog = new ItemMenuDialog(mainActivity2, false, null);
        // Starts true and is cleared only in the unencrypted PDF branch. PdfMenuActionListener
        // uses it to choose between removing and setting a password.
        boolean encrypted = true;
        // The extension is compared with equals, so only an exact "pdf" result from getExtension
        // takes the PDF branch; everything else gets the short menu.
        if (AppUtils.getExtension(file.getAbsolutePath()).equals("pdf")) {
            if (PdfPasswordUtils.isEncrypted2(file.getAbsolutePath())) {
                // The row order fixes the indices PdfMenuActionListener expects: 0 detail, 1
                // password, 2 compress, 3 rename, 4 delete, 5 share.
                labels = new String[]{mainActivity2.getString(R.string.detail), mainActivity2.getString(R.string.remove_password), mainActivity2.getString(R.string.compress_pdf), mainActivity2.getString(R.string.rename), mainActivity2.getString(R.string.delete), mainActivity2.getString(R.string.share)};
                iconIds = new int[]{R.drawable.ic_info, R.drawable.ic_lock_open, R.drawable.ic_compress, R.drawable.ic_pencil, R.drawable.ic_delete_black, R.drawable.ic_share};
            } else {
                labels = new String[]{mainActivity2.getString(R.string.detail), mainActivity2.getString(R.string.set_password), mainActivity2.getString(R.string.compress_pdf), mainActivity2.getString(R.string.rename), mainActivity2.getString(R.string.delete), mainActivity2.getString(R.string.share)};
                iconIds = new int[]{R.drawable.ic_info, R.drawable.ic_lock, R.drawable.ic_compress, R.drawable.ic_pencil, R.drawable.ic_delete_black, R.drawable.ic_share};
                encrypted = false;
            }
            menuDialog.showIcons = owner.settings.showIcons;
            menuDialog.path = file.getAbsolutePath();
            menuDialog.showPath = true;
            // The listener gets the path used by details, rename, delete and share.
            actionListener = new PdfMenuActionListener(owner, path, encrypted, file, position);
            menuDialog.titles.addAll(Arrays.asList(labels));
            // Icons are added in the same order as the titles so that row i pairs titles[i] with
            // icons[i].
            int length = iconIds.length;
            for (int i = 0; i < length; i++) {
                menuDialog.icons.add(ContextCompat.getDrawable(mainActivity2, iconIds[i]));
            }
        } else {
            // Icons are still added below but hidden for non-PDF files.
            menuDialog.showIcons = false;
            menuDialog.path = file.getAbsolutePath();
            menuDialog.showPath = true;
            actionListener = new OutlineActionListener(owner, path, position);
            // Four rows whose indices 0 to 3 match the branches of OutlineActionListener: detail,
            // rename, delete, share.
            menuDialog.titles.addAll(Arrays.asList(mainActivity2.getString(R.string.detail), mainActivity2.getString(R.string.rename), mainActivity2.getString(R.string.delete), mainActivity2.getString(R.string.share)));
            for (int i = 0; i < 4; i++) {
                menuDialog.icons.add(ContextCompat.getDrawable(mainActivity2, new int[]{R.drawable.ic_info, R.drawable.ic_pencil, R.drawable.ic_delete_black, R.drawable.ic_share}[i]));
            }
        }
        menuDialog.itemClickListener = actionListener;
        menuDialog.width = 200;
        menuDialog.show();
    }
}
