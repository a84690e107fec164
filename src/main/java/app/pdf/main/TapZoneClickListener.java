/*
 * Click handler whose mode picks the action: mode 0 opens a list of tap zone sizes on the PDF
 * screen, and any other mode dismisses the dialog given as the target.
 */
package app.pdf.main;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talvetia.pdfreader.MyPDFActivity;
import com.pdf.viewer.pdfreader.R;

public final class TapZoneClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public TapZoneClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MyPDFActivity myPDFActivity = (MyPDFActivity) target;
                // The seven sizes run from 5% to 35% in steps of 5. The tapped row's index goes to
                // MultiDialogClickListener in mode 1, so 15% arrives as index 2.
                String[] zones = {"5%", "10%", "15%", "20%", "25%", "30%", "35%"};
                AlertDialog.Builder builder = new AlertDialog.Builder(myPDFActivity, R.style.AlertDialog_Background);
                builder.setTitle(R.string.select_tap_zone);
                MultiDialogClickListener multiDialogClickListener = new MultiDialogClickListener(myPDFActivity, 1);
                builder.setItems(zones, multiDialogClickListener);
                AlertDialog dialog = builder.create();
                dialog.show();
                return;
            default:
                ((Dialog) target).dismiss();
                return;
        }
    }
}
