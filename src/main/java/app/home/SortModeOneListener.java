/*
 * Checking this toggle selects sort key 1, persists it under "sort_by" with Paper, and re-sorts
 * the list with the current filter and order.
 */
package app.home;

import android.widget.CompoundButton;

import io.paperdb.Paper;

public class SortModeOneListener implements CompoundButton.OnCheckedChangeListener {

    public final HomeFragment home;

    public SortModeOneListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            home.sortBy = 1;
            Paper.book().write("sort_by", home.sortBy);
            // The adapter is null before the first load; it is later built from home.sortBy, so
            // the saved choice still applies.
            if (home.adapter != null) {
                home.adapter.updateList(home.filterExtensions, home.sortBy, home.sortOrder);
            }
        }
    }

}
