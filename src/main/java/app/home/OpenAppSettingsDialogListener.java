/*
 * Opens the system app-details screen for the host activity's package when a dialog button is
 * clicked, then cancels the dialog. The HomeFragment only provides that activity.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenAppSettingsDialogListener implements DialogInterface.OnClickListener {

    public final HomeFragment home;

    public OpenAppSettingsDialogListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Open this app's page in the system settings
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", home.hostActivity.getPackageName(), null));
        home.hostActivity.startActivity(intent);
        // Cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
    }

}
