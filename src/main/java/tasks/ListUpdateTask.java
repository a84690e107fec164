package tasks;

import app.home.HomeFragment;

/**
 * Gives the Documents adapter the list of the latest scan (mode 1, the only one) and applies the
 * saved filter and sort to it.
 */
public class ListUpdateTask implements Runnable {
    public final HomeFragment fragment;
    public final int mode;

    public ListUpdateTask(HomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        // items then refers to the same list object as files, so later changes to files are
        // visible through the adapter.
        fragment.adapter.items = fragment.files;
        fragment.adapter.updateList(fragment.filterExtensions, fragment.sortBy, fragment.sortOrder);
    }
}
