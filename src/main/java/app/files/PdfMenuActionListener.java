package app.files;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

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

/**
 * Handles the six-item PDF menu. The indexes must match the label order built in
 * FileMenuClickListener.
 */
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
        FileListController fileListActivity = this.owner;
        String path = this.filePath;
        boolean encrypted = this.passwordProtected;
        File pdfFile = this.file;
        int position = this.index;
        Objects.requireNonNull(fileListActivity);
        if (i == 0) {
            AppUtils.showPropertiesDialog(fileListActivity.activity, path);
        } else if (i == 1) {
            MainActivity2 mainActivity = fileListActivity.activity;
            String absolutePath = pdfFile.getAbsolutePath();
            OnCompleteCallback onCompleteCallback = fileListActivity.completeCallback;
            // The flag captured when the menu was built decides whether item 1 removes or sets the
            // password.
            if (encrypted) {
                PdfPasswordUtils.removePassword(mainActivity, absolutePath, onCompleteCallback);
            } else {
                PdfPasswordUtils.setPassword(mainActivity, absolutePath, onCompleteCallback);
            }
        } else if (i != 2) {
            if (i == 3) {
                AppUtils.showRenameDialog(fileListActivity.activity, path, new ItemRenameListener(fileListActivity, position));
            } else if (i == 4) {
                AppUtils.showDeleteDialog(fileListActivity.activity, path, new FileRemoveListener(fileListActivity, position));
            } else if (i == 5) {
                AppUtils.shareFile(fileListActivity.activity, path);
            }
        } else {
            MainActivity2 mainActivity = fileListActivity.activity;
            String absolutePath = pdfFile.getAbsolutePath();
            OnCompleteCallback onCompleteCallback = fileListActivity.completeCallback;
            // Encryption is checked again at click time, because compressing needs an unencrypted
            // file.
            if (PdfPasswordUtils.isEncrypted2(absolutePath)) {
                ToastCompat.makeText(mainActivity, mainActivity.getResources().getText(R.string.remove_password_first), 0).show();
                return;
            }
            String baseName = AppUtils.removeExtension(absolutePath);
            // The output sits next to the source, so "a/doc.pdf" becomes "a/doc_compressed.pdf".
            String outputPath = baseName + "_compressed.pdf";
            File sourceFile = new File(absolutePath);
            AlertDialog.Builder params = new AlertDialog.Builder(mainActivity, R.style.AlertDialog_Background);
            params.setTitle(R.string.compress_pdf);
            // The dialog cannot be cancelled, so it stays up while compression runs.
            params.setCancelable(false);
            View dialogView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_compress, null, false);
            params.setView(dialogView);
            ((TextView) dialogView.findViewById(R.id.text_new_path)).setText(outputPath);
            ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
            TextView textView = (TextView) dialogView.findViewById(R.id.text_compare_size);
            NoOpClickListener noOpClickListener = new NoOpClickListener();
            params.setPositiveButton(R.string.compressing, noOpClickListener);
            AlertDialog dialog = params.create();
            dialog.setOnShowListener(new ButtonColorOnShowListener(dialog, mainActivity));
            // The dialog is shown before the thread starts, so the task can update its progress
            // views and dismiss it.
            dialog.show();
            new Thread(new PdfCompressTask(sourceFile, outputPath, mainActivity, onCompleteCallback, dialog, mainActivity, progressBar, textView)).start();
        }
    }
}
