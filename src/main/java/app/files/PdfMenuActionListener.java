/*
 * Handles clicks in the six-item PDF menu, mapping item indices to details, password, compression,
 * rename, delete and share. The password item removes or sets a password according to the flag
 * captured when the menu was built. Compression re-checks encryption and refuses encrypted files.
 * Otherwise it shows a non-cancelable progress dialog and runs a PdfCompressTask on a new thread,
 * which gets the dialog and its views to update. Rename and delete pass the row index to callbacks
 * that patch the owner's path list. Password and compression report only to the owner's completion
 * callback.
 */
package app.files;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pdf.viewer.pdfreader.R;

import app.ads.AppUtils;
import app.ads.ButtonColorOnShowListener;
import app.ads.NoOpClickListener;
import app.ads.OnCompleteCallback;
import app.ads.PdfCompressTask;
import app.ads.PdfPasswordUtils;
import app.pdf.main.MainActivity2;

import java.io.File;
import java.util.Objects;

import me.drakeet.support.toast.ToastCompat;

public final class PdfMenuActionListener implements DialogInterface.OnClickListener {
    public final FileListController owner;

    public final String filePath;

    public final boolean passwordProtected;

    public final File file;

    public final int index;

    public PdfMenuActionListener(FileListController owner, String filePath, boolean passwordProtected, File file, int index) {
        this.owner = owner;
        this.filePath = filePath;
        this.passwordProtected = passwordProtected;
        this.file = file;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(owner);
        // Indices follow the title order built in FileMenuClickListener.
        if (i == 0) {
            AppUtils.showPropertiesDialog(owner.activity, filePath);
        } else if (i == 1) {
            MainActivity2 mainActivity = owner.activity;
            String absolutePath = file.getAbsolutePath();
            OnCompleteCallback onCompleteCallback = owner.completeCallback;
            // Uses the encryption state read when the menu was opened, not a fresh check.
            if (passwordProtected) {
                PdfPasswordUtils.removePassword(mainActivity, absolutePath, onCompleteCallback);
            } else {
                PdfPasswordUtils.setPassword(mainActivity, absolutePath, onCompleteCallback);
            }
        } else if (i != 2) {
            if (i == 3) {
                AppUtils.showRenameDialog(owner.activity, filePath, new ItemRenameListener(owner, index));
            } else if (i == 4) {
                AppUtils.showDeleteDialog(owner.activity, filePath, new FileRemoveListener(owner, index));
            } else if (i == 5) {
                AppUtils.shareFile(owner.activity, filePath);
            }
        } else {
            MainActivity2 mainActivity = owner.activity;
            String absolutePath = file.getAbsolutePath();
            OnCompleteCallback onCompleteCallback = owner.completeCallback;
            // Encryption is checked again at click time; an encrypted file only gets a toast and
            // no dialog.
            if (PdfPasswordUtils.isEncrypted2(absolutePath)) {
                ToastCompat.makeText(mainActivity, mainActivity.getResources().getText(R.string.remove_password_first), Toast.LENGTH_SHORT).show();
                return;
            }
            String baseName = AppUtils.removeExtension(absolutePath);
            // Whatever removeExtension returns gets "_compressed.pdf" appended, and the result is
            // shown in the dialog as the new path.
            String outputPath = baseName + "_compressed.pdf";
            File sourceFile = new File(absolutePath);
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity, R.style.AlertDialog_Background);
            builder.setTitle(R.string.compress_pdf);
            // Not cancelable, so the user cannot dismiss the dialog while the background task
            // still holds it.
            builder.setCancelable(false);
            View dialogView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_compress, null, false);
            builder.setView(dialogView);
            ((TextView) dialogView.findViewById(R.id.text_new_path)).setText(outputPath);
            ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar);
            TextView textView = dialogView.findViewById(R.id.text_compare_size);
            // The positive button only shows the "compressing" label; its listener does nothing.
            builder.setPositiveButton(R.string.compressing, new NoOpClickListener());
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new ButtonColorOnShowListener(dialog, mainActivity));
            dialog.show();
            // Compression runs off the UI thread and receives the dialog, progress bar and size
            // text view to update. The activity is passed twice.
            new Thread(new PdfCompressTask(sourceFile, outputPath, mainActivity, onCompleteCallback, dialog, mainActivity, progressBar, textView)).start();
        }
    }
}
