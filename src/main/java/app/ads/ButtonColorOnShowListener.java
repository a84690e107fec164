/*
 * Recolours an AlertDialog's positive button with the text_time colour when the dialog appears.
 * This has to happen on show, because the dialog's buttons do not exist before the dialog is
 * shown.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pdf.viewer.pdfreader.R;

public class ButtonColorOnShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final Context context;

    public ButtonColorOnShowListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this.context, R.color.text_time));
    }
}
