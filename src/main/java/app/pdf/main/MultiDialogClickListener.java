/*
 * Routes a dialog click by mode. Mode 0 starts the billing connection on a MainActivity and closes
 * the dialog. Any other mode treats the click as a tap-zone size pick in a MyPDFActivity, then
 * applies, shows and persists it.
 */
package app.pdf.main;

import android.content.DialogInterface;

import com.talvetia.pdfreader.MainActivity;
import com.talvetia.pdfreader.MyPDFActivity;

import io.paperdb.Paper;

public final class MultiDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final Object target;

    public MultiDialogClickListener(MainActivity2 mainActivity, int mode) {
        this.mode = mode;
        this.target = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.connectBilling();
                dialog.cancel();
            return;

            default:
                MyPDFActivity activity = (MyPDFActivity) this.target;
                // which is the chosen list index, so item i means a step of i+1, each step being 5
                // percent; e.g. index 3 gives step 4, 0.20 to the reader view and a "20%" label.
                int step = which + 1;
                activity.tapZoneStep = step;
                float percent = (step * 5) / 100.0f;
                activity.readerView.setTapZonePercent(percent);
                activity.tapZoneLabel.setText((activity.tapZoneStep * 5) + "%");
                // The step, not the fraction, is stored under "tap_zone_percent".
                Paper.book().write("tap_zone_percent", activity.tapZoneStep);
        }
    }
}
