/*
 * Sends a PDF file to the Android print framework unchanged. onLayout reports the file name and
 * the page count of the viewer activity's open core, and onWrite copies the file's bytes to the
 * descriptor the framework supplies. The activity's core must therefore still be open when
 * printing is laid out.
 */
package app.files;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.talvetia.pdfreader.MyPDFActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints a PDF file as it is: the print framework gets the file's bytes, with the page count of
 * the document open in the viewer.
 */
public class PdfPrintAdapter extends PrintDocumentAdapter {
    public final MyPDFActivity activity;
    public final String path;

    public PdfPrintAdapter(MyPDFActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(new File(path).getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(activity.core.countPages())
                .build();
        // The second argument is true only when the print attributes changed, which tells the
        // framework that the content must be written again.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        try (InputStream in = new FileInputStream(path);
             OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            // The file is copied in 16 KB chunks, with a cancellation check before each write, so
            // a cancel stops the copy within one chunk.
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                out.write(buffer, 0, n);
            }
            // All pages are reported as written whatever range was asked for, because the whole
            // file has been copied.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            // Any read or write error ends the job through onWriteFailed with the exception's
            // message; the streams are closed by the try-with-resources either way.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
