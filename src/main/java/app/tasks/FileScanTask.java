package app.tasks;

import java.util.ArrayList;

import app.ads.AppUtils;
import app.files.FileListController;
import app.home.HomeFragment;
import app.home.PopulateListRunnable;

import io.paperdb.Paper;

/**
 * Background rescan of the Documents tab (mode 2, the only one): walks the scan folder, caches the
 * result in Paper under the folder's key and hands it to the list on the UI thread. Like the
 * Favorites list, a non-empty list gets the ad slot first for online free users
 * (hideAds drops it).
 */
public class FileScanTask implements Runnable {
    /**
     * Unused by run; every scan does the same work.
     */
    public final HomeFragment fragment;
    public final int mode;

    public FileScanTask(HomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        String key = fragment.buildListKey();
        // scanFiles appends to foundFiles, so each scan starts from a new list.
        fragment.foundFiles = new ArrayList<>();
        ArrayList<String> found = fragment.scanFiles(fragment.FOLDER);
        // The cache keeps the plain scan result; the ad marker goes only into the shown copy.
        Paper.book().write(key, found);
        ArrayList<String> shown = new ArrayList<>(found);
        // An empty result gets no ad slot, so the list still shows as empty.
        if (!found.isEmpty() && AppUtils.isNetworkConnected(fragment.hostActivity) && !fragment.hostActivity.isProVersion) {
            shown.add(0, FileListController.AD_MARKER);
        }
        fragment.files = shown;
        fragment.hostActivity.runOnUiThread(new PopulateListRunnable(fragment));
    }
}
