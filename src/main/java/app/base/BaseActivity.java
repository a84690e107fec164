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
    /**
     * Both fields stay null until the fragment is attached.
     */
    public View rootView;
    public MainActivity2 hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any activity other than MainActivity2 throws ClassCastException.
        hostActivity = (MainActivity2) context;
    }

    /**
     * The hooks are no-ops by default, so a tab overrides only the ones it supports.
     */
    public void setViewGrid(boolean grid) {
    }

    public void hideAds() {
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

    public void setSearchQuery(String query) {
    }
}
