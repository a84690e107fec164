/*
 * Closes the given dialog, then sends the user to the app's store page through AppUtils.rateApp,
 * which also records the rate flag.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class RateDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public RateDialogListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        AppUtils.rateApp(activity);
    }
}
