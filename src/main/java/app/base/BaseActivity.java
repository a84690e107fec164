package app.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.pdf.main.MainActivity2;

/**
 * Base of the tab fragments. MainActivity talks to the tabs through setViewGrid, hideAds,
 * onHostResume and setSearchQuery; each tab overrides the hooks it has.
 */
public abstract class BaseActivity extends Fragment {
    public View rootView;
    public MainActivity2 hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (MainActivity2) context;
    }

    // HomeFragment calls its grid switch setGridView, FavoriteFragment setGridMode.
    public void setViewGrid(boolean grid) {
        setGridView(grid);
        setGridMode(grid);
    }

    public void setGridView(boolean grid) {
    }

    public void setGridMode(boolean grid) {
    }

    public void hideAds() {
        removeAdPlaceholder();
    }

    public void removeAdPlaceholder() {
    }

    // The visible tab reloads its list when the activity resumes.
    public void onHostResume() {
        loadFiles();
        reloadTags();
    }

    public void loadFiles() {
    }

    public void reloadTags() {
    }

    // HomeFragment takes the query in setSearchQuery, FavoriteFragment in filterByQuery.
    public void setSearchQuery(String query) {
        filterByQuery(query);
    }

    public void filterByQuery(String query) {
    }
}
