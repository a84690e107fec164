/*
 * Routes taps on the main screen's navigation drawer to their actions. Each tap first closes the
 * drawer. The tapped item is then compared by identity with the eight items passed to the
 * constructor, and the matching branch runs: rate, feedback email, share, remove-ads dialog,
 * scanner screen, language dialog or folder chooser. The cancel item runs nothing extra. The
 * dialogs built here pass their results to other listeners in this package, which call back into
 * MainActivity. Every tap ends by clearing the drawer selection.
 */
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

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import filechooser.FileChooserDialog;

import filter.FileFilter;

import me.drakeet.support.toast.ToastCompat;

public final class MainMenuItemListener implements Drawer.OnDrawerItemClickListener {
    public final MainActivity activity;
    /**
     * These items are compared by reference, so they must be the same instances added to the
     * drawer. An item that matches none of them only closes the drawer and clears the selection.
     */
    public final PrimaryDrawerItem cancelOption;
    public final PrimaryDrawerItem feedbackOption;
    public final PrimaryDrawerItem folderOption;
    public final PrimaryDrawerItem languageOption;
    public final PrimaryDrawerItem rateOption;
    public final PrimaryDrawerItem removeAdsOption;
    public final PrimaryDrawerItem scannerOption;
    public final PrimaryDrawerItem shareOption;

    public MainMenuItemListener(MainActivity mainActivity, PrimaryDrawerItem cancelOption, PrimaryDrawerItem rateOption, PrimaryDrawerItem feedbackOption, PrimaryDrawerItem shareOption, PrimaryDrawerItem removeAdsOption, PrimaryDrawerItem scannerOption, PrimaryDrawerItem languageOption, PrimaryDrawerItem folderOption) {
        this.activity = mainActivity;
        this.cancelOption = cancelOption;
        this.rateOption = rateOption;
        this.feedbackOption = feedbackOption;
        this.shareOption = shareOption;
        this.removeAdsOption = removeAdsOption;
        this.scannerOption = scannerOption;
        this.languageOption = languageOption;
        this.folderOption = folderOption;
    }

    @Override
    public final boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        MainActivity mainActivity = activity;
        // The drawer closes before any branch runs, including the cancel item.
        mainActivity.drawer.closeDrawer();
        if (drawerItem != cancelOption) {
            if (drawerItem == rateOption) {
                AppUtils.rateApp(mainActivity);
            } else if (drawerItem == feedbackOption) {
                try {
                    // A failed package lookup is only logged, so packageInfo stays null and the
                    // app version lines are left out of the body.
                    PackageInfo packageInfo = null;
                    try {
                        Application application = mainActivity.getApplication();
                        packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // SENDTO with a mailto URI to the support address offers only apps that handle
                    // mail, and the subject comes from feedback_title.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setType("text/plain");
                    intent.setData(Uri.parse("mailto:" + mainActivity.getResources().getString(R.string.support_address)));
                    intent.putExtra("android.intent.extra.SUBJECT", mainActivity.getResources().getString(R.string.feedback_title));
                    StringBuilder sb = new StringBuilder();
                    // The body starts with two blank lines, then one labelled line each for
                    // device, model, SDK level and OS release, for example SDK   :33.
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
                    mainActivity.startActivity(Intent.createChooser(intent, null));
                } catch (ActivityNotFoundException unused) {
                    // Runs when no app can take the intent, so the user gets a toast instead of a
                    // crash.
                    ToastCompat.makeText(mainActivity, mainActivity.getResources().getString(R.string.no_email_app_found), ToastCompat.LENGTH_SHORT).show();
                }
            } else if (drawerItem == shareOption) {
                try {
                    // The shared text is share_text followed by a store link built from this app's
                    // package name. Any failure to start the chooser is ignored silently.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    StringBuilder sb = new StringBuilder();
                    sb.append(mainActivity.getString(R.string.share_text));
                    sb.append(" http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName() + "\n\n");
                    intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    mainActivity.startActivity(Intent.createChooser(intent, mainActivity.getString(R.string.share_title)));
                } catch (Exception unused) {
                }
            } else if (drawerItem == removeAdsOption) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle(R.string.title_remove_ads);
                // Fall back to a fixed price while the store price is not loaded yet
                String price = "$1.99";
                // With loaded details, the price reads as currency code, a space, then the price
                // from proSkuDetails.b, for example USD 1.99. Without details, querySkuDetails is
                // called and this dialog still shows the fixed price.
                if (mainActivity.proSkuDetails != null) {
                    price = mainActivity.proSkuDetails.b.optString("price_currency_code") + " " + mainActivity.proSkuDetails.b.optString("price");
                } else {
                    mainActivity.querySkuDetails();
                }
                StringBuilder sb = new StringBuilder();
                sb.append(mainActivity.getString(R.string.des_remove_ad));
                sb.append(" " + price + " ?");
                builder.setMessage(sb.toString());
                builder.setCancelable(true);
                // Yes starts billing through PurchaseAdsClickListener, Restore goes to
                // MultiDialogClickListener in mode 0, and Later cancels the dialog.
                PurchaseAdsClickListener purchaseAdsClickListener = new PurchaseAdsClickListener(mainActivity);
                builder.setPositiveButton(R.string.yes, purchaseAdsClickListener);
                MultiDialogClickListener multiDialogClickListener = new MultiDialogClickListener(mainActivity, 0);
                builder.setNeutralButton(R.string.restore, multiDialogClickListener);
                DismissDialogListener dismissDialogListener = DismissDialogListener.INSTANCE;
                builder.setNegativeButton(R.string.later, dismissDialogListener);
                AlertDialog dialog = builder.create();
                dialog.show();
            } else if (drawerItem == scannerOption) {
                mainActivity.startActivity(new Intent(mainActivity, ScannerActivity.class));
            } else if (drawerItem == languageOption) {
                // The two arrays are parallel: row i of the dialog shows languageNames[i] and
                // saves languageCodes[i], so row 6, Indonesia, saves in. Both arrays must keep the
                // same order and length.
                String[] languageNames = {"Arabic", "English", "Chinese", "French", "German", "Hindi", "Indonesia", "Italian", "Japanese", "Korean", "Portuguese", "Russian", "Spanish", "Thai", "Vietnamese"};
                String[] languageCodes = {"ar", "en", "zh", "fr", "de", "hi", "in", "it", "ja", "ko", "pt", "ru", "es", "th", "vi"};
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity, R.style.AlertDialog_Background);
                builder.setTitle(R.string.select_language);
                builder.setCancelable(true);
                LanguageClickListener languageClickListener = new LanguageClickListener(mainActivity, languageCodes);
                builder.setItems(languageNames, languageClickListener);
                AlertDialog dialog = builder.create();
                dialog.show();
            } else if (drawerItem == folderOption) {
                // The chooser starts at the external storage root, with options and the current
                // path shown, and works in file mode rather than folder mode.
                FileChooserDialog fileChooserDialog = new FileChooserDialog(mainActivity);
                fileChooserDialog.optionsEnabled = true;
                fileChooserDialog.pathShown = true;
                fileChooserDialog.setStartPath(Environment.getExternalStorageDirectory().getAbsolutePath());
                fileChooserDialog.directoryMode = false;
                // The pattern matches names ending in .pdf, .epub, .xps, .cbz, .oxps or .fb2. A
                // picked file goes to FilePickedListener, and a cancel goes to CancelListener.
                fileChooserDialog.fileFilter = new FileFilter(false, false, ".*\\.(pdf|epub|xps|cbz|oxps|fb2)", 2);
                fileChooserDialog.chosenListener = new FilePickedListener(mainActivity);
                fileChooserDialog.cancelListener = new CancelListener(mainActivity);
                fileChooserDialog.build();
                fileChooserDialog.show();
            }
        }
        // Clears the highlight without firing the click listener again, so no item stays selected
        // after any tap.
        mainActivity.drawer.setSelection(-1L, false);
        // Returning true marks the tap as handled, and the drawer was already closed at the start.
        return true;
    }
}
