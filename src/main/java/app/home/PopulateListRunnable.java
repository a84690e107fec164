package app.home;

import android.view.View;

import app.files.FileListController;
import tasks.ListUpdateTask;

public final class PopulateListRunnable implements Runnable {

    public final HomeFragment home;

    public PopulateListRunnable(HomeFragment home) {
        this.home = home;
    }

    @Override
    public final void run() {
        // The first run builds the adapter with the saved filter and sort, stable ids and layout
        // manager; later runs only post a list update.
        if (home.adapter == null) {
            home.adapter = new FileListController(home.hostActivity, home.files, home);
            home.adapter.updateList(home.filterExtensions, home.sortBy, home.sortOrder);
            home.adapter.layoutManager = home.layoutManager;
            home.adapter.setHasStableIds(true);
            home.recyclerView.setAdapter(home.adapter);
        } else {
            // Posting to the view queue runs the update after pending layout work rather than
            // during this call.
            home.recyclerView.post(new ListUpdateTask(home, 1));
        }

        // The spinner and the loading flag are cleared on both paths.
        home.loadingView.setVisibility(View.GONE);
        home.isLoading = false;
    }

}
