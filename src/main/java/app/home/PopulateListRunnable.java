package app.home;

import android.view.View;

import app.files.FileListController;
import tasks.ListUpdateTask;

public final class PopulateListRunnable implements Runnable {

    public final HomeFragment activity;

    public PopulateListRunnable(HomeFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The first run builds the adapter with the saved filter and sort, stable ids and layout
        // manager; later runs only post a list update.
        if (activity.adapter == null) {
            activity.adapter = new FileListController(activity.context, activity.files, activity);
            activity.adapter.updateList(activity.filterExtensions, activity.sortBy, activity.sortOrder);
            activity.adapter.layoutManager = activity.layoutManager;
            activity.adapter.setHasStableIds(true);
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            // Posting to the view queue runs the update after pending layout work rather than
            // during this call.
            activity.recyclerView.post(new ListUpdateTask(activity, 1));
        }

        // The spinner and the loading flag are cleared on both paths.
        activity.loadingView.setVisibility(View.GONE);
        activity.isLoading = false;
    }

}
