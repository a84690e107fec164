/*
 * Answers a core alert with ButtonPressed.None when its dialog is cancelled, in the same way the
 * button listener answers a button press.
 */
package app.pdf.main;

import android.content.DialogInterface;

import com.artifex.mupdfdemo.MuPDFAlert;
import com.talvetia.pdfreader.MyPDFActivity;

public final class AlertCancelListener implements DialogInterface.OnCancelListener {
    public final MyPDFActivity.AlertTask task;
    public final MuPDFAlert alert;

    public AlertCancelListener(MyPDFActivity.AlertTask task, MuPDFAlert alert) {
        this.task = task;
        this.alert = alert;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Clears the dialog reference in every case, while the None reply and startAlertWaiter run
        // only while alertsActive is true.
        task.activity.alertDialog = null;
        if (task.activity.alertsActive) {
            alert.buttonPressed = MuPDFAlert.ButtonPressed.None;
            task.activity.core.replyToAlert(alert);
            task.activity.startAlertWaiter();
        }
    }
}
