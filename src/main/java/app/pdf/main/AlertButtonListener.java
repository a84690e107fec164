/*
 * Sends the button the user pressed on a core alert dialog back to the core, then resumes alert
 * handling.
 */
package app.pdf.main;

import android.content.DialogInterface;

import com.artifex.mupdfdemo.MuPDFAlert;
import com.talvetia.pdfreader.MyPDFActivity;

public final class AlertButtonListener implements DialogInterface.OnClickListener {
    public final MyPDFActivity.AlertTask task;
    public final MuPDFAlert alert;
    public final MuPDFAlert.ButtonPressed[] buttons;

    public AlertButtonListener(MyPDFActivity.AlertTask task, MuPDFAlert alert, MuPDFAlert.ButtonPressed[] buttons) {
        this.task = task;
        this.alert = alert;
        this.buttons = buttons;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // The dialog reference is cleared first and in every case, even when alerts are no longer
        // active and no reply is sent.
        task.activity.alertDialog = null;
        if (task.activity.alertsActive) {
            // Positive maps to 0, negative to 1, neutral to 2
            int which = 0;
            // Anything else, BUTTON_POSITIVE included, maps to 0. buttons needs an entry for every
            // index used.
            if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
                which = 2;
            } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
                which = 1;
            }
            // The chosen entry of buttons becomes the alert's answer. replyToAlert runs before
            // startAlertWaiter, so the reply is sent before the activity starts waiting again.
            alert.buttonPressed = buttons[which];
            task.activity.core.replyToAlert(alert);
            task.activity.startAlertWaiter();
        }
    }
}
