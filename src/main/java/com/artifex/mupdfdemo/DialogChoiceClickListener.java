/*
 * Dialog button handler whose fixed mode picks the reaction: mode 0 forwards the click to
 * MuPDFPageView.onCloseClick, while mode 1 and every higher mode cancel the dialog.
 */
package com.artifex.mupdfdemo;

import android.content.DialogInterface;

public final class DialogChoiceClickListener implements DialogInterface.OnClickListener {
    public static final DialogChoiceClickListener actionInstance = new DialogChoiceClickListener(0);
    public static final DialogChoiceClickListener cancelInstance = new DialogChoiceClickListener(1);
    /**
     * Mode 2 falls to the default branch, so dismissInstance acts exactly like cancelInstance and
     * calls cancel, not dismiss.
     */
    public static final DialogChoiceClickListener dismissInstance = new DialogChoiceClickListener(2);
    public final int mode;

    public DialogChoiceClickListener(int mode) {
        this.mode = mode;
    }



    @Override
    public final void onClick(
            DialogInterface dialogInterface,
            int which) {
        // The which argument is passed on only in mode 0; the cancel branches ignore it.
        switch (mode) {
            case 0:
                MuPDFPageView.onCloseClick(dialogInterface, which);
                return;
            case 1:
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
