/*
 * Builds the home file list. It restores the saved filter, sort, folder and view settings, shows
 * the list cached for the current folder at once, and on loadFiles submits a FileScanTask to a
 * two-thread executor. A filter dialog edits the extension filter and sort through listener
 * objects; ExtensionCheckListener, for example, writes filterExtensions back here and refreshes
 * the adapter. Storage permission is rechecked on each resume, with separate dialogs for a first
 * request, a refused request and Android 11 all-files access, and a bundled sample PDF is copied
 * once the write permission is granted. Folder choice goes through one shared picker whose
 * callback updates scanFolderPath and reloads.
 */
package app.home;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.AppUtils;
import app.ads.OnCompleteCallback;
import app.base.BaseActivity;
import app.files.FileListController;
import app.pdf.main.ConfirmDialogClickListener;
import app.pdf.main.ManageStorageDialogListener;
import app.tasks.FileScanTask;
import app.util.AppHelper;

import com.artifex.mupdfdemo.ImagePickerClickListener;
import com.talvetia.pdfreader.util.WrapGridLayoutManager;
import com.talvetia.pdfreader.view.RecyclerViewEmptySupport;
import com.pdf.viewer.pdfreader.R;

import io.paperdb.Paper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.ListUpdateTask;

/**
 * The listener classes in this package read and write these public fields directly, for example
 * filterExtensions, sortBy, scanFolderPath, FOLDER and adapter.
 */
public class HomeFragment extends BaseActivity implements OnCompleteCallback {

    /**
     * Paths shown in the list; onCreateView replaces it with the list cached under buildListKey(),
     * and hideAds treats FileListController.AD_MARKER at index 0 as an ad slot.
     */
    public ArrayList<String> files = new ArrayList<>();
    public RecyclerViewEmptySupport recyclerView;
    public WrapGridLayoutManager layoutManager;
    public FileListController adapter;
    /**
     * Columns in the grid: 1 in list mode, AppHelper.gridColumns in grid mode; the grid span
     * lookup reads it at lookup time.
     */
    public int spanCount = 1;

    /**
     * Comma-joined extensions such as "pdf,epub"; it is restored from filter_extension and
     * rewritten by ExtensionCheckListener.
     */
    public String filterExtensions = "pdf,epub,xps,cbz,oxps,fb2";
    /**
     * As the dialog maps them, sortBy 0 is date, 1 is name and any other value is size; sortOrder
     * 0 is ascending and any other value is descending.
     */
    public int sortBy = 0, sortOrder = 1;

    public TextView emptyView;
    public View loadingView;
    public View scanFolderLayout;
    public TextView scanFolderText;
    /**
     * Root folder to scan, saved as current_scan_folder; it also forms the cache key in
     * buildListKey.
     */
    public String scanFolderPath;
    /**
     * File built from scanFolderPath in onCreateView and loadFiles; the picker opens at its
     * absolute path, so it must be set before showFolderPicker runs.
     */
    public File FOLDER;

    /**
     * scanFiles appends to it while walking the folder tree; FileScanTask gives each scan a new
     * list.
     */
    public ArrayList<String> foundFiles = new ArrayList<String>();
    /**
     * Scans run on these worker threads, off the UI thread; while isLoading is true, loadFiles
     * does not submit another one.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * The permission dialog currently tracked; showPermissionDialog dismisses it if it is showing
     * before it builds a replacement.
     */
    public AlertDialog permissionDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        emptyView = rootView.findViewById(R.id.list_empty);
        loadingView = rootView.findViewById(R.id.layout_loading);
        scanFolderText = rootView.findViewById(R.id.text_scan_folder);
        scanFolderLayout = rootView.findViewById(R.id.layout_scan_folder);
        recyclerView = rootView.findViewById(R.id.list_pdf);

        // Saved settings override the defaults; with nothing saved, the sort falls back to date
        // (0) and descending (1).
        filterExtensions = Paper.book().read("filter_extension", defaultExtensions);
        scanFolderPath = Paper.book().read("current_scan_folder", Environment.getExternalStorageDirectory().toString());
        sortBy = Paper.book().read("sort_by", 0);
        sortOrder = Paper.book().read("sort_by_order", 1);

        // Builds a new dialog on each click, pre-filled from the current filter and sort fields.
        rootView.findViewById(R.id.button_filter).setOnClickListener((v) -> {
            final View dialogView = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_filter_list, null, false);
            AlertDialog.Builder b = new AlertDialog.Builder(hostActivity, R.style.AlertDialog_Background);
            b.setView(dialogView);

            // cbs and ext are parallel arrays: the checkbox at index i stands for ext[i].
            final CheckBox[] cbs = new CheckBox[]{dialogView.findViewById(R.id.checkbox_pdf),
                    dialogView.findViewById(R.id.checkbox_epub),
                    dialogView.findViewById(R.id.checkbox_xps),
                    dialogView.findViewById(R.id.checkbox_cbz),
                    dialogView.findViewById(R.id.checkbox_oxps),
                    dialogView.findViewById(R.id.checkbox_fb2)};

            String[] ext = new String[]{"pdf", "epub", "xps", "cbz", "oxps", "fb2"};
            List<String> selectedExtensions = new ArrayList<>();
            // Every saved extension goes into selectedExtensions, even one missing from ext, so
            // the joined filter keeps it across later toggles; only known ones tick a box.
            // "pdf,fb2" checks cbs[0] and cbs[5].
            for (String s : filterExtensions.split(",")) {
                selectedExtensions.add(s);
                int index = Arrays.asList(ext).indexOf(s);
                if (index > -1) {
                    cbs[index].setChecked(true);
                }
            }
            // Listeners are attached only after the initial setChecked calls, so pre-checking does
            // not fire them and rewrite the filter.
            for (int i = 0; i < cbs.length; i++) {
                final CheckBox cb = cbs[i];
                final String e = ext[i];
                cb.setOnCheckedChangeListener(new ExtensionCheckListener(this, selectedExtensions, e));
            }


            final RadioButton rb_date = dialogView.findViewById(R.id.radio_date);
            final RadioButton rb_name = dialogView.findViewById(R.id.radio_name);
            final RadioButton rb_size = dialogView.findViewById(R.id.radio_size);

            final RadioButton rb_ascending = dialogView.findViewById(R.id.radio_ascending);
            final RadioButton rb_descending = dialogView.findViewById(R.id.radio_descending);

            // The radios are also set before their listeners are attached, for the same reason.
            if (sortBy == 0) {
                rb_date.setChecked(true);
            } else if (sortBy == 1) {
                rb_name.setChecked(true);
            } else {
                rb_size.setChecked(true);
            }
            if (sortOrder == 0) {
                rb_ascending.setChecked(true);
            } else {
                rb_descending.setChecked(true);
            }
            rb_date.setOnCheckedChangeListener(new SortModeZeroListener(this));
            rb_name.setOnCheckedChangeListener(new SortModeOneListener(this));
            rb_size.setOnCheckedChangeListener(new SortModeTwoListener(this));

            rb_ascending.setOnCheckedChangeListener(new SortOrderAscListener(this));
            rb_descending.setOnCheckedChangeListener(new SortOrderDescListener(this));


            // No buttons are set; each checkbox change takes effect as it happens through
            // ExtensionCheckListener.
            b.create().show();
        });


        // new File throws NullPointerException for a null path; in that case the scan falls back
        // to the external storage root.
        try {
            FOLDER = new File(scanFolderPath);
        } catch (Exception e) {
            FOLDER = new File(Environment.getExternalStorageDirectory().toString());
        }

        scanFolderText.setText(FOLDER.getAbsolutePath());

        // With nothing saved under is_view_grid, the list starts in grid mode.
        boolean isViewGrid = Paper.book().read("is_view_grid", true);
        if (isViewGrid) {
            spanCount = AppHelper.gridColumns;
        } else {
            spanCount = 1;
        }

        layoutManager = new WrapGridLayoutManager(hostActivity, spanCount);

        configureSpanLookup();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setEmptyView(emptyView);
        // Shows the last list cached for this folder right away. With no non-empty cache, no
        // adapter is created here, and the null checks in setSearchQuery, setViewGrid and
        // ExtensionCheckListener skip their work until one is.
        files = Paper.book().read(buildListKey(), new ArrayList<>());
        if (files != null && files.size() > 0) {
            adapter = new FileListController(hostActivity, files, this);
            adapter.layoutManager = layoutManager;
            // Applies the saved filter and sort to the cached paths before the adapter is
            // attached.
            adapter.updateList(filterExtensions, sortBy, sortOrder);
            // setHasStableIds must come before setAdapter, because RecyclerView rejects the change
            // once the adapter has observers.
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);
        }

        // Both the folder row and the folder button open the same picker through showFolderPicker.
        scanFolderLayout.setOnClickListener(new ScanFolderClickListener(this));

        rootView.findViewById(R.id.button_folder).setOnClickListener(new FolderButtonClickListener(this));
        return rootView;
    }

    /**
     * Sets how many columns each position spans. In list mode every item spans 1. In grid mode the
     * lookup reads adapter and spanCount each time it is asked, so with 3 columns a view-type-0
     * item spans 3 and every other item spans 1; adapter must be non-null whenever items are laid
     * out.
     */
    public final void configureSpanLookup() {
        if (spanCount == 1) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return 1;
                }
            });
        } else {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Items of view type 0 take the full row
                    if (adapter.getItemViewType(i) == 0) {
                        return spanCount;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * Handles request code 1 from the allow-permission dialog. If granted, it copies the sample
     * and starts a scan. If refused while the system would still show a rationale, it closes the
     * host activity. If refused otherwise, including below Android M where the rationale check is
     * skipped, it shows a non-cancelable settings/try-again dialog and sets permissionRequested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                copySampleFile();
                loadFiles();
            } else {
                // getActivity() is null once the fragment is detached, and the rationale check
                // needs it.
                if (getActivity() == null) {
                    return;
                }
                boolean showRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getActivity().shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE") : false;
                if (showRationale) {
                    hostActivity.finish();
                } else {
                    permissionRequested = true;
                    AlertDialog.Builder b = new AlertDialog.Builder(hostActivity);
                    b.setTitle(R.string.title_storage_permission);
                    b.setMessage(R.string.des_allow_storage_permission);
                    b.setCancelable(false);
                    b.setPositiveButton(R.string.go_to_settings, new OpenAppSettingsListener(this));
                    b.setNegativeButton(R.string.try_again, new ConfirmDialogClickListener(this, 1));
                    AlertDialog d = b.create();
                    permissionDialog = d;
                    d.show();
                }
            }
        }
    }


    /**
     * Set after a refused request; the next showPermissionDialog clears it and shows the
     * settings/try-again dialog in place of any dialog already showing.
     */
    public boolean permissionRequested;

    @Override
    public void onResume() {
        super.onResume();
        // Permission state is checked again on every resume, for example on returning from another
        // screen.
        showPermissionDialog();
    }

    /**
     * Passes the query to the adapter and refreshes it; before an adapter exists, the query is
     * dropped.
     */
    @Override
    public void setSearchQuery(String query) {
        if (adapter != null) {
            adapter.searchText = query;
            adapter.refreshList();
        }
    }

    @Override
    public void onComplete() {
        // Restarts loading through loadFiles, which does nothing beyond updating the label while
        // isLoading is true.
        loadFiles();
    }

    /**
     * Refreshes FOLDER and its label even while a scan is running, then returns early if isLoading
     * is set. Otherwise it marks loading as started and submits a FileScanTask; this method never
     * clears isLoading.
     */
    @Override
    public void loadFiles() {
        try {
            FOLDER = new File(scanFolderPath);
        } catch (Exception e) {
            FOLDER = new File(Environment.getExternalStorageDirectory().toString());
        }
        scanFolderText.setText(FOLDER.getAbsolutePath());
        Log.e("ffff", "home load data");
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The spinner shows only when nothing is listed yet, so a cached list stays visible during
        // a rescan.
        if (files.size() == 0) {
            loadingView.setVisibility(View.VISIBLE);
        }
        executor.submit(new FileScanTask(this, 2));
    }

    /**
     * Removes the ad placeholder only when it is the first entry, then posts a ListUpdateTask to
     * the RecyclerView so it runs on the UI thread.
     */
    @Override
    public void hideAds() {
        if (files.size() > 0) {
            if (files.get(0).equals(FileListController.AD_MARKER)) {
                files.remove(0);
                recyclerView.post(new ListUpdateTask(this, 1));
            }
        }
    }

    /**
     * Switches between 1 column and AppHelper.gridColumns, reinstalls the span lookup because the
     * list-mode lookup always returns 1, then rebinds every item. It does nothing before an
     * adapter exists and does not save the choice.
     */
    @Override
    public void setViewGrid(boolean grid) {
        if (adapter == null) return;
        spanCount = grid ? AppHelper.gridColumns : 1;
        layoutManager.setSpanCount(spanCount);
        configureSpanLookup();
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * Copies the asset sample.pdf into the app's external files folder at most once. It returns
     * early if the copy_sample flag is set or the target already exists; the flag is written only
     * after the whole stream is copied.
     */
    public final void copySampleFile() {
        if (Paper.book().read("copy_sample", false)) {
            return;
        }

        File file = new File(hostActivity.getExternalFilesDir(null), "sample.pdf");
        if (file.exists()) {
            return;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = hostActivity.getAssets().open("sample.pdf");
            outputStream = new FileOutputStream(file);

            // Copies in 1024-byte chunks; read returns -1 at end of stream, and only the first
            // length bytes of each read are written.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            Paper.book().write("copy_sample", true);
        } catch (IOException e) {
            Log.e("tag", "Failed to copy asset file: " + "sample.pdf", e);
            // A partial copy is removed, so the next call copies it again.
            file.delete();
        } finally {
            // Each stream is closed in its own try so that a failed close of one still lets the
            // other close; errors from close are dropped.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Gives each scan folder its own cache key: slashes become underscores and spaces are removed,
     * so "/storage/emulated/0/My Docs" gives "list_local__storage_emulated_0_MyDocs".
     */
    public final String buildListKey() {
        return "list_local_" + scanFolderPath.replace("/", "_").replace(" ", "");
    }

    /**
     * Shows at most one dialog per call, checked in this order: a pending refusal shows the
     * settings/try-again dialog; a missing WRITE_EXTERNAL_STORAGE grant shows the custom allow
     * dialog; on Android 11 and later, missing all-files access shows a settings dialog. Each
     * branch that shows a dialog first dismisses any permissionDialog still showing.
     */
    public final void showPermissionDialog() {
        // Runs only while the fragment is added and not hidden, on every resume.
        if (!isAdded() || isHidden()) {
            return;
        }
        if (permissionRequested) {
            // Cleared first, so only the first resume after a refusal rebuilds this dialog.
            permissionRequested = false;
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            AlertDialog.Builder b = new AlertDialog.Builder(hostActivity);
            b.setTitle(R.string.title_storage_permission);
            b.setMessage(R.string.des_allow_storage_permission);
            b.setCancelable(false);
            b.setPositiveButton(R.string.go_to_settings, new OpenAppSettingsDialogListener(this));
            b.setNegativeButton(R.string.try_again, new ImagePickerClickListener(this, 2));
            AlertDialog d = b.create();
            permissionDialog = d;
            d.show();
        } else if (ContextCompat.checkSelfPermission(hostActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            AlertDialog.Builder b = new AlertDialog.Builder(hostActivity);
            b.setCancelable(false);
            View view = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_allow_permission, null, false);
            b.setView(view);
            // OK sends the system request with code 1, which onRequestPermissionsResult answers,
            // and then cancels this dialog.
            view.findViewById(R.id.button_ok).setOnClickListener((v) -> {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.cancel();
                }
            });
            AlertDialog d = b.create();
            permissionDialog = d;
            d.show();
        } else {
            // Environment.isExternalStorageManager exists only from Android 11 (R), so the
            // all-files check is limited to those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    if (permissionDialog != null && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                    AlertDialog.Builder b = new AlertDialog.Builder(hostActivity);
                    b.setTitle("Allow access to manage all files");
                    b.setMessage("Starting in Android 11, you need to allow  access to manage all files permission to let Fast PDF Reader access and view your recent document files.");
                    // Unlike the other two permission dialogs, this one can be cancelled.
                    b.setCancelable(true);
                    b.setPositiveButton(R.string.go_to_settings, new ManageStorageDialogListener(this, 1));
                    b.setNegativeButton(R.string.try_again, new ConfirmDialogClickListener(this, 1));
                    AlertDialog d = b.create();
                    permissionDialog = d;
                    d.show();
                }
            }
            // Runs whenever the write permission is granted, even while the all-files dialog is
            // showing.
            copySampleFile();
        }
    }

    /**
     * Walks the tree depth-first and appends each file whose name passes AppUtils.hasExtension
     * against defaultExtensions to foundFiles. It returns that same shared list, so the results of
     * the recursive calls are not needed. listFiles returns null for unreadable folders and
     * non-directories, and those are skipped.
     */
    public ArrayList<String> scanFiles(File f) {

        File[] fileList = f.listFiles();
        if (fileList != null && fileList.length > 0) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    scanFiles(fileList[i]);
                } else {
                    if (AppUtils.hasExtension(fileList[i].getName(), defaultExtensions)) {
                        foundFiles.add(fileList[i].getAbsolutePath());
                    }
                }

            }
        }
        return foundFiles;
    }

    /**
     * The full set of supported extensions; it is also the filter used when filter_extension was
     * never saved.
     */
    public String defaultExtensions = "pdf,epub,xps,cbz,oxps,fb2";
    /**
     * Set by loadFiles when it submits a scan; while it is true, loadFiles only refreshes the
     * folder label.
     */
    public boolean isLoading = false;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Configures a new sb.c_2 on the host activity at each call, passing FOLDER's absolute path
     * (so FOLDER must be set) and the choose-folder, ok and cancel string ids, then registers
     * FolderSelectListener and DialogCancelListener on it.
     */
    public static void showFolderPicker(HomeFragment home) {
        sb.c_2 chooserDialog = new sb.c_2(home.hostActivity);
        chooserDialog.n = true;
        chooserDialog.p = new sb.a_2(false);
        chooserDialog.f(home.FOLDER.getAbsolutePath());
        chooserDialog.B = true;
        chooserDialog.q = R.string.title_choose_folder;
        chooserDialog.t = R.string.ok;
        chooserDialog.w = R.string.cancel;
        chooserDialog.A = true;
        chooserDialog.m = new FolderSelectListener(home);
        chooserDialog.z_2 = new DialogCancelListener(home);
        chooserDialog.a();
        chooserDialog.d();
    }
}
