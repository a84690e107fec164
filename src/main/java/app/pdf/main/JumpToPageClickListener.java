/*
 * Opens a cancelable dialog that asks for a page number in an inflated layout. It hands the
 * entered text field to GoToPageDialogListener, which runs on OK, while Cancel uses the shared
 * CancelDialogListener instance.
 */
package app.pdf.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.talvetia.pdfreader.MyPDFActivity;
import com.pdf.viewer.pdfreader.R;

public final class JumpToPageClickListener implements View.OnClickListener {
    public final MyPDFActivity activity;

    public JumpToPageClickListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog_Background);
        // Inflated with a null parent and attachToRoot false because the dialog builder, not a
        // container, hosts the view.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_jump_to_page, null, false);
        builder.setTitle(R.string.jump_to_page);
        builder.setView(dialogView);
        builder.setCancelable(true);
        // The field is looked up before the OK listener is built, since that listener is handed
        // this same EditText.
        EditText input = dialogView.findViewById(R.id.input);
        GoToPageDialogListener goToPageDialogListener =
                new GoToPageDialogListener(activity, input);
        builder.setPositiveButton(R.string.ok, goToPageDialogListener);
        builder.setNegativeButton(R.string.cancel, CancelDialogListener.INSTANCE);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
