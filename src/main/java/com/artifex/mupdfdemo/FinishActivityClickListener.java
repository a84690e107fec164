/*
 * Dialog button handler whose mode picks the reaction: mode 0 forwards the click to
 * ReaderView.onDialogClick, and any other mode cancels the dialog and then finishes the
 * MyPDFActivity held as target.
 */
package com.artifex.mupdfdemo;

import android.content.DialogInterface;

import com.talvetia.pdfreader.MyPDFActivity;

import java.util.Objects;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * A ReaderView in mode 0 and a MyPDFActivity otherwise; the cast in onClick must match the
     * mode.
     */
    public final Object target;

    public FinishActivityClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }



    @Override
    public final void onClick(
            DialogInterface dialogInterface,
            int which) {
        switch (this.mode) {
            case 0:
                ReaderView.onDialogClick((ReaderView) this.target, dialogInterface, which);
                return;
            default:
                MyPDFActivity myPDFActivity = (MyPDFActivity) this.target;
                Objects.requireNonNull(myPDFActivity);
                // The dialog is cancelled before finish so it does not outlive the activity's
                // window.
                dialogInterface.cancel();
                myPDFActivity.finish();
                return;
        }
    }
}
