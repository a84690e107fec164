/*
 * Picker callback: a non-null chosen path becomes the scan folder, starts a reload through
 * loadFiles, and is saved as current_scan_folder.
 */
package app.home;

import io.paperdb.Paper;

import java.io.File;

public class FolderSelectListener implements sb.c_2.f_2 {
    public final HomeFragment home;

    public FolderSelectListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void a(String path, File file) {
        if (path != null) {
            home.scanFolderPath = path;
            home.loadFiles();
            Paper.book().write("current_scan_folder", home.scanFolderPath);
        }
    }
}
