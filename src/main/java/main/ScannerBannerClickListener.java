package main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.pdf.main.MainActivity2;

/**
 * The scanner's cross-promotion banner: opens the promoted app's store page, in the store app when
 * there is one and in the browser otherwise.
 */
public class ScannerBannerClickListener implements View.OnClickListener {
    public final Activity activity;

    public ScannerBannerClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String packageName = MainActivity2.scannerPackageName;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // The same id goes into the web address, so both routes reach the same app page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
