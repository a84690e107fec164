package app.pdf.main;

import android.content.DialogInterface;

import com.talvetia.pdfreader.MainActivity;

import io.paperdb.Paper;

/**
 * Item handler for the language picker. It saves the chosen code and recreates the activity.
 */
public final class LanguageClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String[] languageCodes;

    public LanguageClickListener(MainActivity mainActivity, String[] strArr) {
        this.activity = mainActivity;
        this.languageCodes = strArr;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = activity;
        String[] strArr = languageCodes;
        boolean z = MainActivity.nonPersonalizedAds;
        // which is the tapped row, so languageCodes must be in the same order as the shown names.
        mainActivity.languageCode = strArr[which];
        Paper.book().write("key_language", mainActivity.languageCode);
        // Recreates only after the code is written, so the new activity can read it.
        mainActivity.recreate();
    }
}
