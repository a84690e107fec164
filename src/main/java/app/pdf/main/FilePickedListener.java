/*
 * Opens the file picked in the folder chooser in the PDF viewer through AppUtils.openPdfViewer.
 */
package app.pdf.main;

import android.text.TextUtils;

import app.ads.AppUtils;

import com.talvetia.pdfreader.MainActivity;

import java.io.File;

import filechooser.FileChooserDialog;

public class FilePickedListener implements FileChooserDialog.FileSelectionCallback {
    public final MainActivity activity;

    public FilePickedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFileSelected(String path, File file) {
        // Works from the File argument, not the path string, so a null file or an empty absolute
        // path opens nothing.
        if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
            AppUtils.openPdfViewer(activity, file.getAbsolutePath());
        }
    }
}
