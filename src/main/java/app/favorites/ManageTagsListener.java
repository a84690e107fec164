package app.favorites;

import android.content.Intent;
import android.view.View;

import com.talvetia.pdfreader.TagsActivity;

public class ManageTagsListener implements View.OnClickListener {

    public final FavoriteFragment fragment;

    public ManageTagsListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Started from the host activity; no result comes back, the chips are rebuilt in onResume.
        Intent tagManagerIntent = new Intent(fragment.hostActivity, TagsActivity.class);
        fragment.hostActivity.startActivity(tagManagerIntent);
    }
}
