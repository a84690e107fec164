/*
 * Click handler on the scan-folder row; it opens the same folder picker as the folder button.
 */
package app.home;

import android.view.View;

public class ScanFolderClickListener implements View.OnClickListener {
    public final HomeFragment home;

    public ScanFolderClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.showFolderPicker(home);
    }
}
