// Stand-in for the obsez/hedzr android-file-chooser's ChooserDialog (not served), under the
// readable name: a dialog that walks folders and returns the chosen file or folder.
// Its OK button is ConfirmDialogClickListener mode 2, the app's listener R8 merged from the library.
package filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.pdf.main.ConfirmDialogClickListener;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileChooserDialog {
    /** Accepted, but the library's new-folder/delete options are not offered. */
    public boolean optionsEnabled;
    public boolean pathShown;
    /** Lists folders only, with an OK button that returns the current folder. */
    public boolean directoryMode;
    public FileFilter fileFilter;
    public FileSelectionCallback chosenListener;
    public DialogInterface.OnCancelListener cancelListener;
    /** What the OK button and a tapped file report to; set from chosenListener in build(). */
    public FileSelectionCallback selectionCallback;
    /** The current folder, or the tapped file. */
    public File selectedFile;
    /** Title, OK and cancel string resources; 0 = no title / the framework's OK and Cancel. */
    protected int titleRes, okRes, cancelRes;

    private final Context context;
    private File dir = Environment.getExternalStorageDirectory();
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;
    private AlertDialog dialog;

    public interface FileSelectionCallback {
        void onFileSelected(String path, File file);
    }

    public FileChooserDialog(Context context) {
        this.context = context;
    }

    public void setStartPath(String path) {
        File start = new File(path);
        dir = start.isDirectory() || start.getParentFile() == null ? start : start.getParentFile();
    }

    public void build() {
        selectionCallback = chosenListener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        pathView.setPadding(pad, pad / 2, pad, pad / 2);
        pathView.setVisibility(pathShown ? View.VISIBLE : View.GONE);
        root.addView(pathView);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        root.addView(list);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(root)
                .setOnCancelListener(cancelListener)
                .setNegativeButton(cancelRes != 0 ? cancelRes : android.R.string.cancel, (d, which) -> d.cancel());
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        if (directoryMode) {
            builder.setPositiveButton(okRes != 0 ? okRes : android.R.string.ok, new ConfirmDialogClickListener(this, 2));
        }
        dialog = builder.create();
        list(dir);
    }

    public void show() {
        dialog.show();
    }

    private void open(File entry) {
        if (entry.isDirectory()) {
            list(entry);
        } else {
            selectedFile = entry;
            dialog.dismiss();
            new ConfirmDialogClickListener(this, 2).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }

    /** Lists ".." (when the parent can be listed), then folders, then files, sorted by name. */
    private void list(File folder) {
        dir = folder;
        selectedFile = folder;
        entries.clear();
        adapter.clear();
        File parent = folder.getParentFile();
        if (parent != null && parent.list() != null) {
            entries.add(parent);
            adapter.add("..");
        }
        File[] files = folder.listFiles(fileFilter);
        if (files != null) {
            Arrays.sort(files, (x, y) -> x.isDirectory() != y.isDirectory()
                    ? (x.isDirectory() ? -1 : 1) : x.getName().compareToIgnoreCase(y.getName()));
            for (File f : files) {
                if (f.isDirectory() || !directoryMode) {
                    entries.add(f);
                    adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
                }
            }
        }
        pathView.setText(folder.getAbsolutePath());
    }
}
