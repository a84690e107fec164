/*
 * Keeps one checkbox of the filter dialog in step with a list of chosen extensions that all the
 * dialog's boxes share. On each toggle it adds or removes its own extension, rebuilds the
 * comma-joined filter on HomeFragment, saves it as filter_extension, and, when an adapter exists,
 * refilters the list with the current sort.
 */
package app.home;

import android.widget.CompoundButton;

import io.paperdb.Paper;

import java.util.List;

public class ExtensionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeFragment home;
    public final List selectedExtensions;
    public final String extension;

    public ExtensionCheckListener(HomeFragment home, List selectedExtensions, String extension) {
        this.home = home;
        this.selectedExtensions = selectedExtensions;
        this.extension = extension;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Skipping an extension that is already present keeps repeats out of the joined
            // string.
            if (!selectedExtensions.contains(extension)) {
                selectedExtensions.add(extension);
            }
        } else {
            selectedExtensions.remove(extension);
        }
        // Join the selected extensions into a comma-separated list
        StringBuilder builder = new StringBuilder();
        for (String s : (List<String>) selectedExtensions) {
            builder.append(s);
            builder.append(",");
        }
        String joined = builder.toString();
        // Drops the trailing comma: [pdf, epub] joins to "pdf,epub," and is stored as "pdf,epub";
        // an empty list stays "".
        home.filterExtensions = joined.endsWith(",") ? joined.substring(0, joined.length() - 1) : joined;
        Paper.book().write("filter_extension", home.filterExtensions);
        if (home.adapter != null) {
            home.adapter.updateList(home.filterExtensions, home.sortBy, home.sortOrder);
        }
    }
}
