/*
 * Cancel handler given to the folder chooser. It ignores the activity passed in and calls cancel
 * on the dialog once more.
 */
package app.pdf.main;

import android.content.DialogInterface;

import com.talvetia.pdfreader.MainActivity;

public class CancelListener implements DialogInterface.OnCancelListener {
    public CancelListener(MainActivity mainActivity) {
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.cancel();
    }
}
