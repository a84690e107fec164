/*
 * Handles the OK button of the rename dialog built by AppUtils.showRenameDialog. It renames the
 * file on disk, keeping its extension. After a successful rename it moves everything stored under
 * the old path or name: entries in the history and favorite lists, the saved page under the
 * sanitized file name, and the reading-progress key. Both old and new thumbnails are then cleared
 * and the callback receives the new absolute path. Any check that fails ends the click without a
 * callback.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.pdf.viewer.pdfreader.R;

import me.drakeet.support.toast.ToastCompat;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;

public final class RenameListener implements DialogInterface.OnClickListener {
    public final EditText nameField;
    public final String originalPath;
    public final File file;
    public final String originalName;
    public final Context context;
    public final OnResultCallback callback;

    public RenameListener(EditText nameField, String originalPath, File file, String originalName, Context context, OnResultCallback callback) {
        this.nameField = nameField;
        this.originalPath = originalPath;
        this.file = file;
        this.originalName = originalName;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String newName = nameField.getText().toString();
        // The extension comes from the original path, not from the typed text. Typing "notes.txt"
        // for "a.pdf" therefore gives "notes.txt.pdf".
        String extension = AppUtils.getExtension(originalPath);
        File parent = file.getParentFile();
        // An unchanged name, compared against the extension-less name shown in the field, does
        // nothing and shows no toast.
        if (parent.exists() && !newName.equals(originalName)) {
            File original = new File(parent, file.getName());
            File resultFile = new File(parent, newName + "." + extension);
            if (original.exists()) {
                // An existing file with the target name is never overwritten; the user only sees a
                // toast.
                if (resultFile.exists()) {
                    ToastCompat.makeText(context, resultFile.getAbsolutePath() + " " + context.getString(R.string.file_already_exists), Toast.LENGTH_SHORT).show();
                } else {
                    boolean renameSuccess = original.renameTo(resultFile);
                    if (renameSuccess) {
                        // History and favorites hold absolute paths. Only the first matching entry
                        // is replaced, and the list is written back only when a match was found.
                        ArrayList<String> history = Paper.book().read("list_history");
                        if (history != null) {
                            int index = history.indexOf(original.getAbsolutePath());
                            if (index != -1) {
                                history.set(index, resultFile.getAbsolutePath());
                                Paper.book().write("list_history", history);
                            }
                        }
                        ArrayList<String> favorite = Paper.book().read("list_favorite");
                        if (favorite != null) {
                            int index = favorite.indexOf(original.getAbsolutePath());
                            if (index != -1) {
                                favorite.set(index, resultFile.getAbsolutePath());
                                Paper.book().write("list_favorite", favorite);
                            }
                        }
                        // The page key is the sanitized full file name capped at 246 characters.
                        // It is rebuilt the same way for the new name, so the last page read
                        // follows the file.
                        String oldPageKey = AppUtils.sanitizeName(file.getName(), 246);
                        String oldKeyReadingProgress = AppUtils.getReadingProgressKey(file.getName());
                        int lastPageRead;
                        if (Paper.book().contains(oldPageKey)) {
                            lastPageRead = Paper.book().read(oldPageKey);
                            Paper.book().write(AppUtils.sanitizeName(newName + "." + extension, 246), lastPageRead);
                            Paper.book().delete(oldPageKey);
                        }
                        // The reading-progress key is moved the same way, through
                        // getReadingProgressKey, so readers look it up under the new name.
                        if (Paper.book().contains(oldKeyReadingProgress)) {
                            lastPageRead = Paper.book().read(oldKeyReadingProgress);
                            String newKeyReadingProgress = AppUtils.getReadingProgressKey(newName + "." + extension);
                            Paper.book().write(newKeyReadingProgress, lastPageRead);
                            Paper.book().delete(oldKeyReadingProgress);
                        }
                        File originalThumbnail = AppUtils.getThumbnailFile(context, original);
                        if (originalThumbnail.exists()) {
                            originalThumbnail.delete();
                        }
                        // A thumbnail may already exist under the new name from an earlier file
                        // with that name. It is deleted so a stale image is not shown for the
                        // renamed file.
                        File resultThumbnail = AppUtils.getThumbnailFile(context, resultFile);
                        if (resultThumbnail.exists()) {
                            resultThumbnail.delete();
                        }
                        ToastCompat.makeText(context, context.getResources().getText(R.string.rename_success), Toast.LENGTH_SHORT).show();
                        // The callback runs only after a successful rename and after all stored
                        // keys have been moved.
                        callback.onResult(resultFile.getAbsolutePath());
                    } else {
                        ToastCompat.makeText(context, context.getResources().getText(R.string.rename_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
