/*
 * Adds a tag typed into a dialog: it saves the tag to the stored tag list, appends it to the list
 * on screen and refreshes the adapter.
 */
package app.pdf.main;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetia.pdfreader.TagsActivity;

import app.model.TagItem;

import app.ads.AppUtils;

import io.paperdb.Paper;

import java.util.List;

public final class TagAddClickListener implements DialogInterface.OnClickListener {
    public final TagsActivity activity;
    public final EditText tagInput;

    public TagAddClickListener(TagsActivity tagsActivity, EditText tagInput) {
        this.activity = tagsActivity;
        this.tagInput = tagInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String name = tagInput.getText().toString();
        List<TagItem> list = activity.tags;
        // The stored list is loaded fresh instead of using activity.tags, and it must hold at
        // least one tag, because get throws IndexOutOfBoundsException on an empty list.
        List<TagItem> loadTags = AppUtils.loadTags();
        // The new tag gets the id after the last stored one
        TagItem tagItem = new TagItem(loadTags.get(loadTags.size() - 1).id + 1, name);
        // For example, a last stored id of 7 gives the new tag id 8. The name is not checked for
        // blanks or duplicates.
        loadTags.add(tagItem);
        Paper.book().write("list_tags", loadTags);
        // Paper is written before the on-screen list changes, and the adapter refresh is skipped
        // when no adapter is set.
        list.add(tagItem);
        RecyclerView.Adapter tagAdapter = activity.tagAdapter;
        if (tagAdapter != null) {
            tagAdapter.notifyDataSetChanged();
        }
        dialog.cancel();
    }
}
