/*
 * On becoming checked, sets the sort order to 1, saves it with Paper under "sort_by_order", and
 * reapplies filter, key and order.
 */
package app.home;

import android.widget.CompoundButton;

import io.paperdb.Paper;

public class SortOrderDescListener implements CompoundButton.OnCheckedChangeListener {

    public final HomeFragment home;

    public SortOrderDescListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            home.sortOrder = 1;
            Paper.book().write("sort_by_order", home.sortOrder);
            // Skipped while the adapter is null; the first list build reads home.sortOrder
            // instead.
            if (home.adapter != null) {
                home.adapter.updateList(home.filterExtensions, home.sortBy, home.sortOrder);
            }
        }
    }

}
