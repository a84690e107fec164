/*
 * Click handler for the folder button; it opens the shared folder picker for the given
 * HomeFragment.
 */
package app.home;

import android.view.View;

public class FolderButtonClickListener implements View.OnClickListener {
    public final HomeFragment home;

    public FolderButtonClickListener(HomeFragment home) {
        this.home = home;
    }
    @Override
    public void onClick(View v) {
        HomeFragment.showFolderPicker(home);
    }
}
