/*
 * Dialog button listener that does nothing; an AlertDialog button still dismisses the dialog after
 * its listener returns.
 */
package app.ads;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
