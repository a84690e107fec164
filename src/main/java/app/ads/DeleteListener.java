/*
 * Handles the yes button of the delete dialog built by AppUtils.showDeleteDialog. A successful
 * delete also removes the file's cached thumbnail, shows a success toast and calls the completion
 * callback. A failed delete only shows a failure toast, and the dialog is cancelled in both cases.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.pdf.viewer.pdfreader.R;

import me.drakeet.support.toast.ToastCompat;

import java.io.File;

public final class DeleteListener implements DialogInterface.OnClickListener {
    public final File file;
    public final Context context;
    public final OnCompleteCallback callback;

    public DeleteListener(File file, Context context, OnCompleteCallback callback) {
        this.file = file;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (file.delete()) {
            // The thumbnail path depends only on the file's path, so it can still be computed
            // after the file is gone.
            File thumbnail = AppUtils.getThumbnailFile(context, file);
            if (thumbnail.exists()) {
                thumbnail.delete();
            }
            ToastCompat.makeText(context, context.getResources().getText(R.string.delete_success), Toast.LENGTH_SHORT).show();
            callback.onComplete();
        } else {
            ToastCompat.makeText(context, context.getResources().getText(R.string.delete_fail), Toast.LENGTH_SHORT).show();
        }
        dialog.cancel();
    }
}
