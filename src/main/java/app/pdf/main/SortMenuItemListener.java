/*
 * Sets the grid column count from the chosen popup item and refreshes the main view mode.
 */
package app.pdf.main;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.util.AppHelper;

import com.talvetia.pdfreader.MainActivity;

public final class SortMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;
    public final MenuItem menuItem;

    public SortMenuItemListener(MainActivity mainActivity, MenuItem menuItem) {
        this.activity = mainActivity;
        this.menuItem = menuItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Item ids are column counts minus one, so id 2 gives 3 columns. onViewModeToggled then
        // receives the stored menu item, not the tapped one.
        AppHelper.gridColumns = item.getItemId() + 1;
        activity.onViewModeToggled(menuItem);
        return true;
    }
}
