/*
 * Handles the password dialog of an encrypted PDF by checking the entered text against the
 * document. On success the password may be remembered and the document opens. On failure a "wrong
 * password" toast shows and the reader activity closes, so this dialog gives no second attempt.
 */
package app.pdf.main;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talvetia.pdfreader.MyPDFActivity;
import com.pdf.viewer.pdfreader.R;

import io.paperdb.Paper;

import me.drakeet.support.toast.ToastCompat;

public final class PasswordDialogClickListener implements DialogInterface.OnClickListener {
    public final MyPDFActivity activity;
    public final EditText passwordField;
    public final CheckBox rememberCheckBox;
    /**
     * Paper storage key for the remembered password; null turns remembering off.
     */
    public final String passwordKey;

    public PasswordDialogClickListener(MyPDFActivity activity, EditText passwordField, String passwordKey, CheckBox rememberCheckBox) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.passwordKey = passwordKey;
        this.rememberCheckBox = rememberCheckBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String password = passwordField.getText().toString();
        if (activity.core.authenticatePassword(password)) {
            // Storing needs all three: a non-empty document path, a key, and the checkbox ticked;
            // otherwise the document still opens but the password is not kept.
            if (!TextUtils.isEmpty(activity.documentPath) && passwordKey != null && this.rememberCheckBox.isChecked()) {
                Paper.book().write(this.passwordKey, password);
            }
            activity.openDocument();
            return;
        }
        ToastCompat.makeText(activity, activity.getResources().getText(R.string.wrong_password), ToastCompat.LENGTH_SHORT).show();
        activity.finish();
    }
}
