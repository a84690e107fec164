/*
 * Dialog button handler whose type code, fixed at construction, decides how the untyped target is
 * cast and used.
 */
package app.pdf.main;

import android.content.DialogInterface;

import app.home.HomeFragment;

import com.talvetia.pdfreader.MyPDFActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogDismissListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onClick (DialogInterface dialog,  int id) {
        switch (type) {
            // Type 0 expects a MyPDFActivity and closes it.
            case 0:
                MyPDFActivity myPDFActivity = (MyPDFActivity) target;
                myPDFActivity.finish();
                break;
            // Every other type expects a HomeFragment, or the cast throws; the fragment shows its
            // permission dialog before this dialog is cancelled.
            default:
                HomeFragment homeFragment = (HomeFragment) target;
                homeFragment.showPermissionDialog();
                dialog.cancel();
                break;
        }
    }
}
