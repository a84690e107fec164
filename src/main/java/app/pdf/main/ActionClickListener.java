/*
 * Handles three clicks, and the mode picks which one: entering search on the PDF screen, printing
 * the open document, or reloading the original image on the scanner crop screen. The stored target
 * is cast to the activity type that the mode needs, so the mode must match the target or the cast
 * throws ClassCastException. Modes 0 and 1 read and change state held by MyPDFActivity, and any
 * other mode works on ScannerCropActivity.
 */
package app.pdf.main;

import android.graphics.BitmapFactory;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ads.AppUtils;
import app.files.PdfPrintAdapter;

import com.talvetia.pdfreader.MyPDFActivity;
import com.talvetia.pdfreader.ScannerCropActivity;
import com.pdf.viewer.pdfreader.R;

import imaging.BitmapUtils;

import java.io.File;

import pageview.PageViewHelper;

import me.drakeet.support.toast.ToastCompat;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ActionClickListener(MainActivity2 activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MyPDFActivity myPDFActivity = (MyPDFActivity) target;
                // Does nothing when search mode 2 is already active, so repeated taps don't
                // refocus the field or reopen the keyboard.
                if (myPDFActivity.topBarMode != 2) {
                    myPDFActivity.topBarMode = 2;
                    myPDFActivity.searchText.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) myPDFActivity.getSystemService("input_method");
                    // The keyboard is shown only if the input method service exists, but the top
                    // bar switches either way, to the child that toChildIndex gives for mode 2.
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(myPDFActivity.searchText, 0);
                    }
                    myPDFActivity.topBarSwitcher.setDisplayedChild(PageViewHelper.toChildIndex(myPDFActivity.topBarMode));
                    return;
                }
                return;
            case 1:
                MyPDFActivity activity = (MyPDFActivity) target;
                File file = activity.documentFile;
                // Only unprotected PDF documents can be printed
                boolean printable = file != null && AppUtils.getExtension(activity.fileName).toLowerCase().equals("pdf") && !activity.core.needsPassword();
                PrintManager printManager = activity.printManager;
                // Any failed check shows the cannot-print toast and stops. For example, a file
                // named scan.PDF passes because the extension is lower-cased, but a
                // password-protected PDF does not.
                if (!printable) {
                    ToastCompat.makeText(activity, activity.getResources().getText(R.string.cannot_print_document), ToastCompat.LENGTH_SHORT).show();
                    return;
                }
                String path = file.getAbsolutePath();
                // A finishing activity gets neither a toast nor a print job. The path's own
                // extension is checked as well, so both the file name and the file on disk must
                // end in pdf.
                if (!activity.isFinishing()) {
                    if (!AppUtils.getExtension(path).toLowerCase().equals("pdf")) {
                        ToastCompat.makeText(activity, activity.getResources().getText(R.string.cannot_print_document), ToastCompat.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The job is named Document and uses default print attributes, and
                        // PdfPrintAdapter is given the absolute file path.
                        printManager.print("Document", new PdfPrintAdapter(activity, path), new PrintAttributes.Builder().build());
                        return;
                    }
                }
                return;
            default:
                // Decodes the file at filePath again, fixes its orientation and clears grayscale
                // before refreshImage, so the shown image goes back to the decoded file.
                ScannerCropActivity scannerCropActivity = (ScannerCropActivity) target;
                String imagePath = scannerCropActivity.filePath;
                scannerCropActivity.bitmap = BitmapUtils.fixOrientation(imagePath, BitmapFactory.decodeFile(imagePath));
                scannerCropActivity.grayscaleEnabled = false;
                scannerCropActivity.refreshImage();
                return;
        }
    }
}
