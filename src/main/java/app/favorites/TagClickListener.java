/*
 * Selects a tag when its chip is clicked. It flags the fragment for a rebuild, stores the tag id
 * on the fragment and under "current_tag_id" in Paper, and then reloads the list for that tag.
 */
package app.favorites;

import android.view.View;

import app.model.TagItem;

import io.paperdb.Paper;

public class TagClickListener implements View.OnClickListener {

    public final FavoriteFragment fragment;
    public final TagItem tag;

    public TagClickListener(FavoriteFragment fragment, TagItem tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        fragment.needsRebuild = true;
        fragment.currentTagId = tag.id;
        Paper.book().write("current_tag_id", fragment.currentTagId);
        fragment.reloadTags();
    }
}
