/*
 * Builds a PDF from the scanned page images and saves it in the app directory under
 * activity.pdfTitle. Each page path is decoded to a bitmap, embedded as a JPEG and drawn on a page
 * of the same size. After saving, PdfSavedDialogTask is posted to the UI thread. An IOException
 * instead closes the document and posts an error toast.
 */
package app.pdf.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.pdf.viewer.pdfreader.R;
import com.talvetia.pdfreader.ScannerActivity;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import app.ads.AppUtils;

import java.io.File;
import java.io.IOException;

import me.drakeet.support.toast.ToastCompat;

public class PdfCreateTask implements Runnable {
    public final ScannerActivity activity;

    public PdfCreateTask(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PDDocument document = new PDDocument();
        File file = new File(AppUtils.getAppDirectory(), activity.pdfTitle);
        try {
            for (String page : activity.pages) {
                Bitmap bitmap = BitmapFactory.decodeFile(page);
                // Paths that cannot be decoded are skipped, so the PDF can have fewer pages than
                // the list, or none at all.
                if (bitmap == null) {
                    continue;
                }
                float width = bitmap.getWidth();
                float height = bitmap.getHeight();
                // Page size in points equals the bitmap size in pixels, so a 1200 by 1600 photo
                // becomes a 1200 by 1600 point page and drawImage at 0,0 covers it exactly at
                // native size.
                PDPage pdfPage = new PDPage(new PDRectangle(width, height));
                document.addPage(pdfPage);
                PDImageXObject image = JPEGFactory.createFromImage(document, bitmap);
                PDPageContentStream contentStream = new PDPageContentStream(document, pdfPage);
                contentStream.drawImage(image, 0, 0);
                // Each content stream must be closed so its drawing is written into the page
                // before the document is saved.
                contentStream.close();
            }
            document.save(file.getAbsolutePath());
            document.close();
            activity.runOnUiThread(new PdfSavedDialogTask(activity, file));
        } catch (IOException e) {
            e.printStackTrace();
            IOUtils.closeQuietly(document);
            // The progress dialog closes and the failure is shown; the scan stays unsaved.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.progressDialog.dismiss();
                    ToastCompat.makeText(activity, R.string.an_error_occur, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
