/*
 * Handles the go-to-page dialog's button by reading a 1-based page number. If the number names an
 * existing page, the reader, the seek bar and the page label all move to it; the dialog closes
 * either way.
 */
package app.pdf.main;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talvetia.pdfreader.MyPDFActivity;

public final class GoToPageDialogListener implements DialogInterface.OnClickListener {
    public final MyPDFActivity activity;
    public final EditText pageField;

    public GoToPageDialogListener(MyPDFActivity activity, EditText pageField) {
        this.activity = activity;
        this.pageField = pageField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int pageNumber;
        try {
            pageNumber = Integer.parseInt(pageField.getText().toString());
        } catch (Exception unused) {
            // -2 makes the index -3, so text that is not a number fails the range check and
            // nothing moves.
            pageNumber = -2;
        }
        int pageIndex = pageNumber - 1;
        // E.g. "5" gives index 4, accepted only if the document has at least 5 pages; "0" gives -1
        // and is rejected, as is any input while no document core is loaded.
        if (pageIndex >= 0 && activity.core != null && activity.core.countPages() > pageIndex) {
            activity.readerView.setDisplayedViewIndex(pageIndex);
            activity.pageSeekBar.setProgress(pageIndex);
            activity.updatePageIndicator(pageIndex);
        }
        dialog.cancel();
    }
}
