package tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pdf.viewer.pdfreader.R;
import com.talvetia.pdfreader.MainActivity;
import com.talvetia.pdfreader.ScannerActivity;

import java.io.File;
import java.util.ArrayList;

import app.ads.OnCompleteCallback;
import app.ads.PdfPasswordUtils;
import app.base.BaseActivity;
import app.files.FileListController;
import app.files.PdfMenuActionListener;
import filechooser.FileChooserDialog;
import filter.FileFilter;

/**
 * Tools tab: scan photos into a PDF, or compress or set/remove the password of a PDF the user
 * picks, through the same actions as the document list's file menu.
 */
public class ToolsFragment extends BaseActivity {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tools, container, false);
        rootView.findViewById(R.id.button_tool_scan)
                .setOnClickListener(v -> startActivity(new Intent(hostActivity, ScannerActivity.class)));
        // 2 and 1 are the file menu's compress and set/remove password items.
        rootView.findViewById(R.id.button_tool_compress).setOnClickListener(v -> pickPdf(2));
        rootView.findViewById(R.id.button_tool_password).setOnClickListener(v -> pickPdf(1));
        return rootView;
    }

    public void pickPdf(int menuItem) {
        FileChooserDialog chooser = new FileChooserDialog(hostActivity);
        chooser.pathShown = true;
        // The chooser opens at the root of shared external storage.
        chooser.setStartPath(Environment.getExternalStorageDirectory().getAbsolutePath());
        // The pattern accepts names ending in .pdf.
        chooser.fileFilter = new FileFilter(false, false, ".*\\.pdf", 2);
        chooser.chosenListener = (path, file) -> runMenuItem(file, menuItem);
        chooser.build();
        chooser.show();
    }

    // The Documents tab reloads afterwards, so a new or changed file shows there.
    public void runMenuItem(File file, int menuItem) {
        // Works only while the host is MainActivity and firstFragment implements
        // OnCompleteCallback. Otherwise the casts throw ClassCastException.
        OnCompleteCallback documents = (OnCompleteCallback) ((MainActivity) hostActivity).firstFragment;
        // A controller with an empty list whose job here is to carry the Documents callback to the
        // menu action.
        FileListController owner = new FileListController(hostActivity, new ArrayList<>(), documents);
        String path = file.getAbsolutePath();
        // Runs the same action as the document list's file menu. The dialog argument is null
        // because no menu dialog is open.
        new PdfMenuActionListener(owner, path, PdfPasswordUtils.isEncrypted2(path), file, 0).onClick(null, menuItem);
    }
}
