package app.pdf.main;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.AppUtils;

import com.talvetia.pdfreader.MainActivity;
import com.talvetia.pdfreader.ScannerActivity;
import com.pdf.viewer.pdfreader.R;

import drawer.PopupMenuDialog;

import draweritem.MenuOption;

import drawermodel.MenuItemView;

import filechooser.FileChooserDialog;

import filter.FileFilter;

import toast.Toaster;

/**
 * Drawer menu handler. It compares the picked item with each option and runs the matching action.
 * The cancel option only closes the drawer.
 */
public final class MainMenuItemListener implements PopupMenuDialog.PopupMenuCallback {
    public final MainActivity activity;
    public final MenuOption cancelOption;
    public final MenuOption feedbackOption;
    public final MenuOption folderOption;
    public final MenuOption languageOption;
    public final MenuOption rateOption;
    public final MenuOption removeAdsOption;
    public final MenuOption scannerOption;
    public final MenuOption shareOption;

    public MainMenuItemListener(MainActivity mainActivity, MenuOption menuOption, MenuOption menuOption2, MenuOption menuOption3, MenuOption menuOption4, MenuOption menuOption5, MenuOption menuOption6, MenuOption menuOption7, MenuOption menuOption8) {
        this.activity = mainActivity;
        this.cancelOption = menuOption;
        this.rateOption = menuOption2;
        this.feedbackOption = menuOption3;
        this.shareOption = menuOption4;
        this.removeAdsOption = menuOption5;
        this.scannerOption = menuOption6;
        this.languageOption = menuOption7;
        this.folderOption = menuOption8;
    }

    @Override
    public final boolean onItemSelected(View view, int selectedItem, MenuItemView menuItemView) {
        MainActivity mainActivity = activity;
        MenuOption menuOption = cancelOption;
        MenuOption menuOption2 = rateOption;
        MenuOption menuOption3 = feedbackOption;
        MenuOption menuOption4 = shareOption;
        MenuOption menuOption5 = removeAdsOption;
        MenuOption menuOption6 = scannerOption;
        MenuOption menuOption7 = languageOption;
        MenuOption menuOption8 = folderOption;
        // The drawer closes first for every item, including cancel.
        mainActivity.drawer.closeDrawer();
        // Matching is by reference, so each option must be the very instance shown in the drawer.
        if (menuItemView != menuOption) {
            if (menuItemView == menuOption2) {
                AppUtils.rateApp(mainActivity);
            } else if (menuItemView == menuOption3) {
                try {
                    PackageInfo packageInfo = null;
                    // If package info is missing, only the app version lines are left out of the
                    // mail body.
                    try {
                        Application application = mainActivity.getApplication();
                        packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // SENDTO with a mailto: URI limits the targets to mail apps. The address comes
                    // from resources.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setType("text/plain");
                    intent.setData(Uri.parse("mailto:" + mainActivity.getResources().getString(R.string.support_address)));
                    intent.putExtra("android.intent.extra.SUBJECT", mainActivity.getResources().getString(R.string.feedback_title));
                    // The body starts with empty lines so the device details sit below the user's
                    // text.
                    StringBuilder sb = new StringBuilder();
                    sb.append("\n\nDevice:" + Build.DEVICE);
                    sb.append("\nModel :" + Build.MODEL);
                    sb.append("\nSDK   :" + Build.VERSION.SDK_INT);
                    sb.append("\nOSVer :" + Build.VERSION.RELEASE);
                    if (packageInfo != null) {
                        sb.append("\nAppVer:" + packageInfo.versionName);
                        sb.append("\nAppVerCode:" + packageInfo.versionCode);
                    }
                    sb.append("\n\n");
                    intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    // A null chooser title falls back to the system default.
                    mainActivity.startActivity(Intent.createChooser(intent, null));
                } catch (ActivityNotFoundException unused) {
                    // With no mail app installed, a toast is shown instead of crashing.
                    Toaster.make(mainActivity, mainActivity.getResources().getString(R.string.no_email_app_found), 0).toast.show();
                }
            } else if (menuItemView == menuOption4) {
                // Any failure while sharing is caught and ignored, with no feedback to the user.
                try {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("text/plain");
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(mainActivity.getString(R.string.share_text));
                    // The link points at this app's own store page, built from the package name.
                    sb2.append(" http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName() + "\n\n");
                    intent2.putExtra("android.intent.extra.TEXT", sb2.toString());
                    mainActivity.startActivity(Intent.createChooser(intent2, mainActivity.getString(R.string.share_title)));
                } catch (Exception unused2) {
                }
            } else if (menuItemView == menuOption5) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle(R.string.title_remove_ads);
                // Fall back to a fixed price while the store price is not loaded yet
                String str = "$1.99";
                if (mainActivity.removeAdsSku != null) {
                    // Shows the currency code before the amount, for example "USD 1.99".
                    str = mainActivity.removeAdsSku.json.optString("price_currency_code") + " " + mainActivity.removeAdsSku.json.optString("price");
                } else {
                    // Requests the details so a later opening of the dialog can show the store
                    // price.
                    mainActivity.loadSkuDetails();
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append(mainActivity.getString(R.string.des_remove_ad));
                sb3.append(" " + str + " ?");
                builder.setMessage(sb3.toString());
                builder.setCancelable(true);
                PurchaseAdsClickListener purchaseAdsClickListener = new PurchaseAdsClickListener(mainActivity);
                builder.setPositiveButton(R.string.yes, purchaseAdsClickListener);
                // The neutral "restore" button is handled by MultiDialogClickListener in mode 0.
                MultiDialogClickListener multiDialogClickListener = new MultiDialogClickListener(mainActivity, 0);
                builder.setNeutralButton(R.string.restore, multiDialogClickListener);
                DismissDialogListener dismissDialogListener = DismissDialogListener.INSTANCE;
                builder.setNegativeButton(R.string.later, dismissDialogListener);
                AlertDialog dialog = builder.create();
                dialog.show();
            } else if (menuItemView == menuOption6) {
                mainActivity.startActivity(new Intent(mainActivity, ScannerActivity.class));
            } else if (menuItemView == menuOption7) {
                // Names and codes are parallel arrays. Row i selects code i, so "Hindi" at 5
                // selects "hi". Changes must keep both arrays aligned.
                String[] strArr = {"Arabic", "English", "Chinese", "French", "German", "Hindi", "Indonesia", "Italian", "Japanese", "Korean", "Portuguese", "Russian", "Spanish", "Thai", "Vietnamese"};
                String[] strArr2 = {"ar", "en", "zh", "fr", "de", "hi", "in", "it", "ja", "ko", "pt", "ru", "es", "th", "vi"};
                AlertDialog.Builder builder2 = new AlertDialog.Builder(mainActivity, R.style.AlertDialog_Background);
                builder2.setTitle(R.string.select_language);
                builder2.setCancelable(true);
                LanguageClickListener languageClickListener = new LanguageClickListener(mainActivity, strArr2);
                builder2.setItems(strArr, languageClickListener);
                AlertDialog dialog2 = builder2.create();
                dialog2.show();
            } else if (menuItemView == menuOption8) {
                FileChooserDialog fileChooserDialog = new FileChooserDialog(mainActivity);
                fileChooserDialog.optionsEnabled = true;
                fileChooserDialog.pathShown = true;
                // Browsing starts at the external storage root.
                fileChooserDialog.setStartPath(Environment.getExternalStorageDirectory().getAbsolutePath());
                fileChooserDialog.directoryMode = false;
                // Only names ending in .pdf, .epub, .xps, .cbz, .oxps or .fb2 are listed.
                fileChooserDialog.fileFilter = new FileFilter(false, false, ".*\\.(pdf|epub|xps|cbz|oxps|fb2)", 2);
                // A chosen file opens in the viewer, and cancelling goes to CancelListener.
                fileChooserDialog.chosenListener = new FilePickedListener(mainActivity);
                fileChooserDialog.cancelListener = new CancelListener(mainActivity);
                fileChooserDialog.build();
                fileChooserDialog.show();
            }
        }
        // Clears the drawer selection after any choice, cancel included.
        mainActivity.drawer.setSelection(-1L, false);
        // The selection is always reported as handled.
        return true;
    }
}
