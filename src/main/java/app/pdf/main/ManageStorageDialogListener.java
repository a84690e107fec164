/*
 * Dialog button handler keyed by a type code. Type 0 finishes the target as a ScannerActivity. Any
 * other value sends the target HomeFragment to the system screen for granting all-files access,
 * then cancels the dialog.
 */
package app.pdf.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.home.HomeFragment;

import com.talvetia.pdfreader.ScannerActivity;

public final class ManageStorageDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public ManageStorageDialogListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onClick (DialogInterface dialog, int id) {
        switch (type) {
            case 0:
                ScannerActivity scannerActivity = (ScannerActivity) target;
                scannerActivity.finish();
                break;
            default:
                HomeFragment homeFragment = (HomeFragment) target;
                // The package-specific settings screen is tried first; if starting it throws, for
                // example when no activity handles that intent, the general all-files access list
                // is opened instead.
                try {
                    Uri uri = Uri.parse("package:com.pdf.viewer.pdfreader");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
                    homeFragment.startActivity(intent);
                } catch (Exception ex) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    homeFragment.startActivity(intent);
                }
                dialog.cancel();
                break;
        }
    }
}
