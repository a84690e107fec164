/*
 * Dialog button handler whose fixed mode picks the reaction: mode 0 hands the click to
 * MuPDFPageView.onCancelClick, and any other mode cancels the dialog.
 */
package com.artifex.mupdfdemo;

import android.content.DialogInterface;

public final class ActionCancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared instances for both modes, so callers can reuse one object per reaction.
     */
    public static final ActionCancelClickListener actionInstance = new ActionCancelClickListener(0);
    public static final ActionCancelClickListener cancelInstance = new ActionCancelClickListener(1);
    public final int mode;

    public ActionCancelClickListener(int mode) {
        this.mode = mode;
    }



    @Override
    public final void onClick(
            DialogInterface dialogInterface,
            int which) {
        switch (mode) {
            case 0:
                MuPDFPageView.onCancelClick(dialogInterface, which);
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
