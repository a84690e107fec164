package app.home;

import android.widget.CompoundButton;

import io.paperdb.Paper;

/**
 * Selecting sort mode 1 stores it and re-sorts the list.
 */
public class SortModeOneListener implements CompoundButton.OnCheckedChangeListener {

    public final HomeFragment activity;

    public SortModeOneListener(HomeFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored; the newly checked button's listener handles the change.
        if (isChecked) {
            activity.sortBy = 1;
            Paper.book().write("sort_by", activity.sortBy);
            // The adapter is null until the first list load; that load then applies the stored
            // value.
            if (activity.adapter != null) {
                activity.adapter.updateList(activity.filterExtensions, activity.sortBy, activity.sortOrder);
            }
        }
    }

}
