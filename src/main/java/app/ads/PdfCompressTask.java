/*
 * Compresses a PDF when run. It loads the source file and replaces the images on every page,
 * including images nested in forms, with scaled JPEG copies. It then turns on cross-reference
 * streams, raises the version to at least 1.5, removes any security and saves the result to
 * destPath. After that, on the UI thread, it shows a popup ad, calls the callback, turns the
 * dialog's positive button into an OK button and shows the file size before and after.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.pdf.main.MainActivity2;

import com.pdf.viewer.pdfreader.R;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;

import java.io.File;
import java.io.IOException;

import me.drakeet.support.toast.ToastCompat;

public class PdfCompressTask implements Runnable{
    public final MainActivity2 activity;
    public final AlertDialog dialog;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final File sourceFile;
    public final OnCompleteCallback callback;
    public final Context context;
    public final String destPath;

    @Override
    public void run() {
        // Declared outside the try block so the catch block can close a partly processed document.
        PDDocument doc = null;
        try {
            doc = PDDocument.load(sourceFile);
            // Each page's resources go through compressImages; a page whose resources are null is
            // skipped inside that method.
            for(PDPage page : doc.getPages()) {
                PDResources resources = page.getResources();
                PdfPasswordUtils.compressImages(resources, doc);
            }
            PDStream stream = new PDStream(doc);
            stream.addCompression();
            // Cross-reference streams need PDF 1.5, so a lower version is raised: 1.4 becomes 1.5,
            // while 1.7 stays 1.7.
            doc.getDocument().setIsXRefStream(true);
            if(doc.getVersion() < 1.5f)
                doc.setVersion(1.5f);
            // If the source was loaded with encryption, the saved copy is written without it.
            doc.setAllSecurityToBeRemoved(true);
            doc.save(destPath);
            doc.close();
            // Dialog and view changes are posted to the UI thread, because Android views may only
            // be touched there and this task can run on another thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showPopupAd();
                    callback.onComplete();
                    // The positive button is turned into an OK button whose click listener
                    // dismisses the dialog.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.ok);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    progressBar.setVisibility(View.GONE);
                    // Shows the sizes as "before ==> after", both formatted by
                    // AppUtils.formatFileSize from the files on disk.
                    statusText.setText(AppUtils.formatFileSize(sourceFile) + " ==> " + AppUtils.formatFileSize(new File(destPath)));
                }
            });
        } catch (IOException e) {
            // On failure the dialog closes with an error, and the callback is not called.
            e.printStackTrace();
            // closeQuietly accepts null, which covers a failure during load, before doc was
            // assigned.
            IOUtils.closeQuietly(doc);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    ToastCompat.makeText(context, R.string.an_error_occur, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public PdfCompressTask(File sourceFile, String destPath, MainActivity2 activity, OnCompleteCallback callback, AlertDialog dialog,
                           Context context, ProgressBar progressBar, TextView statusText) {
        this.sourceFile = sourceFile;
        this.destPath = destPath;
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
        this.context = context;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }
}
