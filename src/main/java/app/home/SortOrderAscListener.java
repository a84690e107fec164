/*
 * Checking this toggle sets the sort order to 0, persists it under "sort_by_order", and re-sorts
 * the list with the current filter and key.
 */
package app.home;

import android.widget.CompoundButton;

import io.paperdb.Paper;

public class SortOrderAscListener implements CompoundButton.OnCheckedChangeListener {

    public final HomeFragment home;

    public SortOrderAscListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            home.sortOrder = 0;
            // The order has its own key, separate from "sort_by", so the key and order choices are
            // saved independently.
            Paper.book().write("sort_by_order", home.sortOrder);
            if (home.adapter != null) {
                home.adapter.updateList(home.filterExtensions, home.sortBy, home.sortOrder);
            }
        }
    }

}
