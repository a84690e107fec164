/*
 * Applies a language chosen in the language dialog: it stores the language code and rebuilds the
 * main activity.
 */
package app.pdf.main;

import android.content.DialogInterface;

import com.talvetia.pdfreader.MainActivity;

import io.paperdb.Paper;

public final class LanguageClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String[] languageCodes;

    public LanguageClickListener(MainActivity mainActivity, String[] languageCodes) {
        this.activity = mainActivity;
        this.languageCodes = languageCodes;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped row and is used directly as an index, so languageCodes must list its
        // codes in the same order as the dialog's names. The code is saved to Paper under
        // key_language before recreate() runs.
        activity.languageCode = languageCodes[which];
        Paper.book().write("key_language", activity.languageCode);
        activity.recreate();
    }
}
