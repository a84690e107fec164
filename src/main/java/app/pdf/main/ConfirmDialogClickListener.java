/*
 * Serves three different dialogs, chosen by kind, and casts target to the type that kind expects.
 * Kind 0 closes the PDF reader and saves first when the positive button was pressed. Kind 1 opens
 * the permission dialog from the home screen. Any other value hands the chooser's selected file to
 * its callback.
 */
package app.pdf.main;

import android.content.DialogInterface;

import com.talvetia.pdfreader.MyPDFActivity;

import filechooser.FileChooserDialog;
import app.home.HomeFragment;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Kind 0 expects a MyPDFActivity, 1 a HomeFragment and any other value a FileChooserDialog; a
     * mismatched target throws ClassCastException in onClick.
     */
    public final int kind;
    public final Object target;

    public ConfirmDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                MyPDFActivity activity = (MyPDFActivity) target;
                boolean isSave = which == DialogInterface.BUTTON_POSITIVE;
                if (isSave) {
                    activity.core.save();
                }
                // Any other button still leaves with result 9999, only without saving, so the
                // caller gets the same code whether or not changes were kept.
                activity.setResult(9999);
                activity.finish();
                break;
            }
            case 1: {
                HomeFragment fragment = (HomeFragment) target;
                fragment.showPermissionDialog();
                dialog.cancel();
                break;
            }
            default:
                FileChooserDialog fileChooserDialog = (FileChooserDialog) target;
                FileChooserDialog.FileSelectionCallback fileSelectionCallback = fileChooserDialog.selectionCallback;
                // With no callback set, the selection is dropped silently.
                if (fileSelectionCallback != null) {
                    fileSelectionCallback.onFileSelected(fileChooserDialog.selectedFile.getAbsolutePath(), fileChooserDialog.selectedFile);
                    break;
                }
                break;
        }
    }
}
