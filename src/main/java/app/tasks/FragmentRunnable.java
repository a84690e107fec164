package app.tasks;

import app.favorites.FavoriteFragment;

/**
 * Runs on the Favorites list after its item list changed (mode 1, the only one: the ad marker was
 * removed) and shows the list again.
 */
public class FragmentRunnable implements Runnable {
    public final FavoriteFragment fragment;
    public final int mode;

    public FragmentRunnable(FavoriteFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Every run does the same, whatever mode holds.
        fragment.adapter.refreshList();
    }
}
