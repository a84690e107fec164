/*
 * Handles list-dialog clicks, dispatching on mode. Mode 0 forwards to
 * MuPDFPageView.onDialogItemClick. Mode 1 uses the tapped index on a ScannerActivity: item 0
 * starts a camera capture into a new file, item 1 opens an image chooser. Any other mode asks a
 * HomeFragment to show its permission dialog and cancels this one. Results come back to the
 * activity through request codes 101 and 100.
 */
package com.artifex.mupdfdemo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.home.HomeFragment;

import com.talvetia.pdfreader.ScannerActivity;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class ImagePickerClickListener implements DialogInterface.OnClickListener {
    /**
     * A MuPDFPageView, ScannerActivity or HomeFragment depending on mode, cast in onClick.
     */
    public final Object target;
    public final int mode;

    public ImagePickerClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }



    @Override
    public final void onClick(
            DialogInterface dialogInterface,
            int which) {
        switch (mode) {
            case 0:
                MuPDFPageView.onDialogItemClick((MuPDFPageView) this.target, dialogInterface, which);
                return;
            case 1:
                ScannerActivity scannerActivity = (ScannerActivity) this.target;
                Objects.requireNonNull(scannerActivity);

                // Here which is the tapped item index; indices other than 0 and 1 do nothing.
                if(which == 0){
                    // With no camera feature, or no app able to handle the capture intent, the tap
                    // does nothing.
                    if (scannerActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (takePictureIntent.resolveActivity(scannerActivity.getPackageManager()) != null) {
                            File imageFile = null;
                            // Cleared first, so a failed file creation leaves no path from an
                            // earlier capture on the activity.
                            scannerActivity.imageFile = null;
                            try {
                                imageFile = scannerActivity.createImageFile();
                            } catch (IOException e) {
                                // On IOException imageFile stays null and the camera is not
                                // launched.
                                e.printStackTrace();
                            }
                            if (imageFile != null) {
                                scannerActivity.imageFile = imageFile;
                                // The camera app writes the picture to this content URI given as
                                // EXTRA_OUTPUT; getUriForFile throws IllegalArgumentException if
                                // no provider with this authority is declared.
                                Uri fileUri = FileProvider.getUriForFile(scannerActivity, "com.pdf.viewer.pdfreader.provider",
                                        imageFile);
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                // Request code 101 marks a camera result, which is written to the
                                // file stored on scannerActivity.imageFile, apart from the
                                // picker's 100.
                                scannerActivity.startActivityForResult(takePictureIntent, 101);
                            }
                        }
                    }
                }else if(which == 1){
                    Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    getContentIntent.setType("image/*");

                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setType("image/*");

                    Intent chooserIntent = Intent.createChooser(getContentIntent, "Select Image");
                    // The chooser lists apps for GET_CONTENT and also offers the ACTION_PICK
                    // intent over external images as an extra entry.
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});
                    scannerActivity.startActivityForResult(chooserIntent, 100);
                }
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                homeFragment.showPermissionDialog();
                // The permission dialog is shown before this dialog is cancelled.
                dialogInterface.cancel();
                return;
        }
    }
}
