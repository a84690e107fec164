/*
 * Shows a multi-choice dialog listing every saved tag, where the user picks which tags the open
 * document belongs to. Each tag's membership is a list of file paths stored in Paper under a key
 * built from the tag id, and a box starts checked when that list already holds the activity's file
 * path. Toggling a box only changes a local array; the stored lists are rewritten only when OK is
 * pressed.
 */
package app.pdf.main;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.AppUtils;
import app.model.TagItem;
import com.talvetia.pdfreader.MyPDFActivity;
import com.pdf.viewer.pdfreader.R;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class EditTagsClickListener implements View.OnClickListener {
    public final MyPDFActivity activity;

    public EditTagsClickListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        List<TagItem> tags = AppUtils.loadTags();
        List<CharSequence> listString = new ArrayList<>();
        for (TagItem tag : tags) {
            listString.add(tag.name);
        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity, R.style.AlertDialog_Background);
        builderSingle.setTitle("Edit Tags");
        int size = listString.size();
        // Positions line up across tags, listString and checked, so dialog row i always refers to
        // tags.get(i).
        final boolean[] checked = new boolean[size];
        for (int i = 0; i < size; i++) {
            TagItem tag = tags.get(i);
            List<String> listPath = Paper.book().read("list_tag_id_" + tag.id);
            if (listPath != null && listPath.contains(activity.filePath)) {
                checked[i] = true;
            }
        }
        DialogInterface.OnMultiChoiceClickListener onChoiceDiaLogClick = new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Only the in-memory selection changes here; Cancel discards it, because nothing
                // is written until the positive button runs.
                checked[which] = isChecked;
            }
        };
        builderSingle.setMultiChoiceItems(listString.toArray(new CharSequence[listString.size()]), checked, onChoiceDiaLogClick);
        DialogInterface.OnClickListener check = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < size; i++) {
                    TagItem tag = tags.get(i);
                    String keyListPath = "list_tag_id_" + tag.id;
                    if (checked[i]) {
                        List<String> listPath = Paper.book().read(keyListPath);
                        // A checked tag with no stored list gets a new one, and the contains test
                        // keeps the path from being added twice.
                        if (listPath == null) listPath = new ArrayList<>();
                        if (!listPath.contains(activity.filePath))
                            listPath.add(activity.filePath);
                        Paper.book().write(keyListPath, listPath);
                    } else {
                        List<String> listPath = Paper.book().read(keyListPath);
                        if (listPath != null && (listPath.contains(activity.filePath))) {
                            listPath.remove(activity.filePath);
                        }
                        // An unchecked tag with no stored list stays absent instead of being
                        // written as an empty list.
                        if (listPath != null) Paper.book().write(keyListPath, listPath);
                    }
                }
            }
        };
        builderSingle.setPositiveButton(R.string.ok, check);
        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        builderSingle.setNegativeButton(R.string.cancel, cancel);
        AlertDialog dialog = builderSingle.create();
        dialog.show();
    }
}
