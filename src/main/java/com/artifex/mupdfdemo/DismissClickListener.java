/*
 * Dialog button handler whose fixed mode picks the reaction: mode 0 sends the click to
 * MuPDFPageView.onDismissClick, and any other mode cancels the dialog.
 */
package com.artifex.mupdfdemo;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener actionInstance = new DismissClickListener(0);
    public static final DismissClickListener cancelInstance = new DismissClickListener(1);
    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }



    @Override
    public final void onClick(
            DialogInterface dialogInterface,
            int which) {
        // Only the mode decides the branch; the pressed button index matters only to
        // onDismissClick.
        switch (mode) {
            case 0:
                MuPDFPageView.onDismissClick(dialogInterface, which);
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
