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

/**
 * Mode 0 opens search and mode 1 prints. Any other mode resets the scanner image. target must be
 * the type its mode casts to.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ActionClickListener(MainActivity2 MainActivity2, int i) {
        this.mode = i;
        this.target = MainActivity2;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        Object obj = target;
        switch (i) {
            case 0:
                MyPDFActivity myPDFActivity = (MyPDFActivity) obj;
                // Already in mode 2 means no effect, so focus and the keyboard are not requested
                // again.
                if (myPDFActivity.topBarMode != 2) {
                    myPDFActivity.topBarMode = 2;
                    myPDFActivity.searchText.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) myPDFActivity.getSystemService("input_method");
                    // getSystemService can return null. In that case search still opens, just
                    // without the keyboard.
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(myPDFActivity.searchText, 0);
                    }
                    // The switcher child index is derived from the mode, not set directly.
                    myPDFActivity.topBarSwitcher.setDisplayedChild(PageViewHelper.toChildIndex(myPDFActivity.topBarMode));
                    return;
                }
                return;
            case 1:
                MyPDFActivity myPDFActivity2 = (MyPDFActivity) obj;
                File file = myPDFActivity2.documentFile;
                // Only unprotected PDF documents can be printed
                boolean z = file != null && AppUtils.getExtension(myPDFActivity2.fileName).toLowerCase().equals("pdf") && !myPDFActivity2.core.needsPassword();
                PrintManager printManager = myPDFActivity2.printManager;
                if (!z) {
                    int i2 = ToastCompat.LENGTH_SHORT;
                    ToastCompat.makeText(myPDFActivity2, myPDFActivity2.getResources().getText(R.string.cannot_print_document), 0).show();
                    return;
                }
                String path = file.getAbsolutePath();
                // No print job starts while the activity is finishing.
                if (!myPDFActivity2.isFinishing()) {
                    // The file path itself must also end in pdf. Passing the check on the
                    // displayed name alone is not enough.
                    if (!AppUtils.getExtension(path).toLowerCase().equals("pdf")) {
                        int i3 = ToastCompat.LENGTH_SHORT;
                        ToastCompat.makeText(myPDFActivity2, myPDFActivity2.getResources().getText(R.string.cannot_print_document), 0).show();
                        return;
                    } else {
                        // The job is named "Document" and uses default print attributes.
                        printManager.print("Document", new PdfPrintAdapter(myPDFActivity2, path), new PrintAttributes.Builder().build());
                        return;
                    }
                }
                return;
            default:
                ScannerCropActivity scannerCropActivity = (ScannerCropActivity) obj;
                String str = scannerCropActivity.filePath;
                // Reloads the image from filePath and clears grayscale, so earlier edits to the
                // image are dropped before redrawing.
                scannerCropActivity.bitmap = BitmapUtils.fixOrientation(str, BitmapFactory.decodeFile(str));
                scannerCropActivity.grayscaleEnabled = false;
                scannerCropActivity.refreshImage();
                return;
        }
    }
}
