/*
 * Collects scanned page images into an ordered list and saves them as one PDF. Images arrive from
 * the camera or the gallery through onActivityResult and are passed to the scanner through
 * AppUtils.openScanner. They come back as cropped paths that are appended to pages, which the
 * two-column grid shows and lets the user reorder by dragging. Every added or re-cropped page sets
 * saved to false, and the back path asks for confirmation while pages exist and saved is false.
 * Saving goes through a name dialog whose OK handler receives this activity.
 */
package com.talvetia.pdfreader;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.main.MainActivity2;
import main.ScannerBannerClickListener;

import files.PageAdapter;

import me.drakeet.support.toast.ToastCompat;

import app.ads.AppUtils;
import app.scanner.DocumentDetector;

import dialog.OptionsDialog;

import com.pdf.viewer.pdfreader.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ScannerActivity extends MainActivity2 {

    public static final int DEFAULT_INDEX = 0;
    public String pdfTitle;
    /**
     * Image paths in page order; the adapter is built on this same list, so each change needs a
     * notify call for the grid to match.
     */
    public List<String> pages = new ArrayList<>();
    public ProgressDialog progressDialog;
    /**
     * Set to false after any page change; while pages exist, leaving the screen then needs
     * confirmation.
     */
    public boolean saved = false;

    public PageAdapter pageAdapter;
    public RecyclerView pageList;
    /**
     * Target file handed to the camera app; the 101 branch reads the photo from here rather than
     * from the returned intent.
     */
    public File imageFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results skip every branch: no page is added and no toast is shown.
        if (resultCode == RESULT_OK) {
            // Gallery pick: first tries to read a direct file path from the provider's _data
            // column.
            if (requestCode == 100) {
                String selectedPath = null;
                Uri uri = data.getData();
                if (uri != null) {
                    String[] projection = {"_data"};
                    Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                    // Not every provider exposes a file path; fall back to copying the stream below
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex("_data");
                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                            selectedPath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                }

                // A readable path goes straight to the scanner; otherwise the image is copied into
                // the cache below.
                if (!TextUtils.isEmpty(selectedPath)) {
                    AppUtils.openScanner(this, selectedPath);
                    return;
                }

                if (data.getData() != null) {
                    try {
                        File tmpDir = new File(getCacheDir(), "images");
                        if (!tmpDir.exists()) {
                            tmpDir.mkdirs();
                        }
                        // The millisecond timestamp gives each copy its own name inside the cache
                        // images folder.
                        String outputFile = "TMP_IMG_" + System.currentTimeMillis() + ".jpg";

                        File tmpFile = new File(tmpDir, outputFile);
                        InputStream is = getContentResolver().openInputStream(data.getData());
                        OutputStream os = new FileOutputStream(tmpFile);

                        int read;
                        byte[] bytes = new byte[1024];
                        // Copies in 1024-byte chunks until read stops returning bytes; a 3000-byte
                        // image takes reads of 1024, 1024 and 952 bytes.
                        while ((read = is.read(bytes)) > 0) {
                            os.write(bytes, 0, read);
                        }
                        is.close();
                        os.close();

                        // Only the copy's file path is passed on, the same form the direct-path
                        // branch uses.
                        AppUtils.openScanner(this, tmpFile.getAbsolutePath());

                        return;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else if (requestCode == 101) {
                // The camera app wrote the photo into imageFile, so its path is used directly.
                if (imageFile != null) {

                    String imagePath = imageFile.getAbsolutePath();
                    AppUtils.openScanner(this, imagePath);
                    return;
                }
            } else if (requestCode == 1234) {
                // Crop result for a new page: the cropped image path is appended as the last page.
                String imagePath = data.getStringExtra("cropped_path");
                if (imagePath == null) {
                    return;
                }
                pages.add(imagePath);
                saved = false;
                if (pageAdapter == null) {
                    return;
                }
                pageAdapter.notifyDataSetChanged();
                return;
            } else if (requestCode == 1235) {
                // Crop result for an existing page: nothing is appended, and saved drops to false
                // even when no path came back.
                String imagePath = data.getStringExtra("cropped_path");
                saved = false;
                if (imagePath == null) {
                    return;
                }
                if (pageAdapter == null) {
                    return;
                }
                pageAdapter.notifyDataSetChanged();
                return;
            } else {
                return;
            }
            // Reached only when a gallery pick gave neither a path nor a copy, or when a camera
            // result arrived with imageFile null.
            ToastCompat.makeText(this, getResources().getText(R.string.an_error_occur), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // With the scan saved or empty nothing can be lost, so the press goes straight to the
        // dispatcher, which closes the screen when no other callback takes it.
        if (saved || pages.size() == 0) {
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            // Otherwise the user must confirm discarding: Yes repeats the dispatcher call, and
            // Cancel keeps the screen open.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.unsaved_changes)
                    .setMessage(R.string.discard_document)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        getOnBackPressedDispatcher().onBackPressed();
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    })
                    .show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        setSupportActionBar(findViewById(R.id.my_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // HH is the 24-hour clock, so scans twelve hours apart within one day get different titles.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        // Default name, shown in the toolbar and prefilled in the save dialog.
        pdfTitle = "Scan_" +
                simpleDateFormat.format(new Date()) +
                ".pdf";

        setTitle(pdfTitle);

        pageList = findViewById(R.id.list_page);
        // Two columns, so page n sits in row n / 2 and column n % 2, counting from zero; for
        // example, page 5 is in row 2, column 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        pageList.setLayoutManager(layoutManager);
        pageList.setHasFixedSize(true);
        pageAdapter = new PageAdapter(this, pages);
        pageList.setAdapter(pageAdapter);

        ItemTouchHelper mIth = new ItemTouchHelper(
                new ItemTouchHelper.Callback() {

                    @Override
                    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        // Dragging is allowed in all four directions to suit the grid, and the
                        // swipe flags are 0, so swiping never removes a page and onSwiped stays
                        // empty.
                        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                    }

                    @Override
                    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
                        // The dragged page moves to the target's place in pages, so the saved PDF
                        // follows the order on screen.
                        int from = source.getAdapterPosition();
                        int to = target.getAdapterPosition();
                        // Example: with pages [A, B, C] and a drag from 0 to 2, removing A gives
                        // [B, C], and inserting it at 2 gives [B, C, A].
                        pages.add(to, pages.remove(from));
                        pageAdapter.notifyItemMoved(from, to);
                        return true;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                    }

                    @Override
                    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        View view = viewHolder.itemView;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // ItemTouchHelper stores the view's elevation under this tag while
                            // dragging; restoring it and then clearing the tag stops the lifted
                            // shadow from staying on the cell.
                            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                            if (originalElevation instanceof Float) {
                                ViewCompat.setElevation(view, (Float) originalElevation);
                            }


                            view.setTag(R.id.item_touch_helper_previous_elevation, null);
                        }

                        // Any leftover drag offset is zeroed so the cell sits back in its grid
                        // slot.
                        view.setTranslationX(0f);
                        view.setTranslationY(0f);

                        // A full refresh after the drop rebinds every cell to the reordered list.
                        pageAdapter.notifyDataSetChanged();
                    }
                }
        );

        mIth.attachToRecyclerView(pageList);

        findViewById(R.id.button_import).setOnClickListener(v -> {
            // Option positions follow the order of the options and icons arrays, and the click
            // handler relies on it: 0 is the camera and 1 is the gallery.
            OptionsDialog optionsDialog = new OptionsDialog(ScannerActivity.this, false, null);
            optionsDialog.host = ScannerActivity.this;
            optionsDialog.title = getText(R.string.import_photo);
            optionsDialog.showTitle = true;
            String[] options = {getString(R.string.from_camera), getString(R.string.from_gallery)};
            int[] icons = {R.drawable.ic_from_camera, R.drawable.ic_from_gallery};
            optionsDialog.items.addAll(Arrays.asList(options));
            for (int icon : icons) {
                optionsDialog.icons.add(ContextCompat.getDrawable(ScannerActivity.this, icon));
            }
            optionsDialog.onItemClickListener = (dialog, which) -> {
                if (which == 0) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        // The file is created first so the camera has somewhere to write; if
                        // creation fails, no camera is started.
                        imageFile = createImageFile();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        return;
                    }

                    if (imageFile != null) {
                        // The authority must equal the FileProvider declared in the manifest,
                        // which is the package name plus .provider, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri photoURI = FileProvider.getUriForFile(this,
                                getPackageName() + ".provider",
                                imageFile);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Request code 101 is matched in onActivityResult, which then reads
                        // imageFile.
                        startActivityForResult(cameraIntent, 101);
                    }
                } else if (which == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // Request code 100 leads to the gallery branch of onActivityResult.
                    startActivityForResult(intent, 100);
                }
            };
            optionsDialog.duration = 200;
            optionsDialog.show();
        });


        // Loads the OpenCV library of the edge detector off the UI thread, ahead of the crop screen.
        new Thread(() -> new DocumentDetector()).start();

        LinearLayout bannerLayout = findViewById(R.id.layout_banner_scanner);
        // The banner shows only while MainActivity2.isAdShowing is true.
        bannerLayout.setVisibility(!MainActivity2.isAdShowing ? View.GONE : View.VISIBLE);
        TextView appTitleTextView = findViewById(R.id.text_scanner_title);
        TextView appDescription  = findViewById(R.id.text_scanner_desc);
        appTitleTextView.setText(appTitle);
        appDescription.setText(MainActivity2.appDescription);
        bannerLayout.setOnClickListener(new ScannerBannerClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scanner, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar Up arrow goes through the same unsaved-changes check as the back
                // key.
                onBackPressed();
                return true;
            case R.id.savePDF:
                // A PDF needs at least one page, so an empty list only shows a toast.
                if (pages.size() == 0) {
                    ToastCompat.makeText(this, getResources().getText(R.string.add_at_least_1_page_create_pdf), Toast.LENGTH_SHORT).show();
                } else {
                    // Not cancelable, so the dialog closes only through OK or Cancel.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog_Background)
                            .setTitle(R.string.save_pdf)
                            .setCancelable(false);
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_create_pdf, null, false);
                    EditText input = dialogView.findViewById(R.id.input);
                    builder.setView(dialogView);
                    // The name field starts with the default title, and the line below it shows
                    // the folder the file goes to.
                    input.setText(pdfTitle);
                    TextView pathView = dialogView.findViewById(R.id.text_path);
                    File appDir = AppUtils.getAppDirectory();
                    pathView.setText(getString(R.string.save_to) + " " + appDir.getAbsolutePath());

                    // The OK handler receives this activity and the name field.
                    builder.setPositiveButton(R.string.ok, new com.artifex.mupdfdemo.DocumentNameClickListener(this, input, 1))
                            .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            })
                            .show();
                }
                return true;
            default:
                break;
        }

        // Items not handled here go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    // Called once the PDF is written: the toolbar shows the name the scan was saved under.
    public void updateSaveState() {
        setTitle(pdfTitle);
    }

    public final File createImageFile() throws IOException {
        // The pattern yyyyMMdd_HHmmss has one-second resolution; createTempFile adds its own
        // random digits between prefix and suffix, so two photos taken in the same second still
        // get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific pictures folder on external storage; if this returns null, createTempFile
        // uses the system temporary directory instead.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File permanentFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return permanentFile;
    }
}
