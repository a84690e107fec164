package app.pdf.main;

import android.content.DialogInterface;

import com.artifex.mupdfdemo.MuPDFAlert;
import com.talvetia.pdfreader.MyPDFActivity;

/**
 * Maps the pressed dialog button to the alert's answer, replies, and waits for the next alert.
 */
public final class AlertButtonListener implements DialogInterface.OnClickListener {
    public final MyPDFActivity.AlertTask task;
    public final MuPDFAlert alert;
    public final MuPDFAlert.ButtonPressed[] buttons;

    public AlertButtonListener(MyPDFActivity.AlertTask alertTask, MuPDFAlert muPDFAlert, MuPDFAlert.ButtonPressed[] buttonPressedArr) {
        this.task = alertTask;
        this.alert = muPDFAlert;
        this.buttons = buttonPressedArr;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        MyPDFActivity.AlertTask self = this.task;
        MuPDFAlert alertInst = this.alert;
        MuPDFAlert.ButtonPressed[] bArr = this.buttons;
        // Cleared before replying, so the activity sees no open alert dialog.
        self.activity.alertDialog = null;
        if (self.activity.alertsActive) {
            // Positive maps to 0, negative to 1, neutral to 2
            int which = 0;
            // -3 is BUTTON_NEUTRAL and -2 is BUTTON_NEGATIVE. Anything else, BUTTON_POSITIVE (-1)
            // included, maps to 0. buttons needs an entry for every index used.
            if (whichButton == -3) {
                which = 2;
            } else if (whichButton == -2) {
                which = 1;
            }
            alertInst.buttonPressed = bArr[which];
            self.activity.core.replyToAlert(alertInst);
            self.activity.startAlertWaiter();
        }
    }
}
