/*
 * Provides two dialog flows and two helpers for PDF files. setPassword and removePassword first
 * check the file with isEncrypted2. Each then shows a dialog that cannot be cancelled, which asks
 * for a password and whether to save a sibling copy. On OK it loads, changes and saves the
 * document on the calling thread, shows the outcome in a toast, and calls the callback only on
 * success. compressImages walks a resource tree, recursing into forms, and replaces each image
 * with a downscaled JPEG.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pdf.viewer.pdfreader.R;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.IOException;

import me.drakeet.support.toast.ToastCompat;

import bitmapcompress.ImageCompressor;
import bitmaputil.BitmapScaler;
import bitmaputil.CompressDefaults;

public class PdfPasswordUtils {
    /**
     * Rejects any file that isEncrypted2 reports as encrypted, including one that cannot be loaded
     * at all, so an unreadable file gets the "remove password first" message.
     */
    public static void setPassword(final Context context, final String inputFile, OnCompleteCallback callback){
        String tmpExt = "_encrypted.pdf";
        // The copy path is AppUtils.removeExtension of the input plus "_encrypted.pdf". For
        // example, if removeExtension turns /docs/a.pdf into /docs/a, the copy is
        // /docs/a_encrypted.pdf.
        final String tmpFilePath = AppUtils.removeExtension(inputFile) + tmpExt;
        if(isEncrypted2(inputFile)){
            ToastCompat.makeText(context, context.getResources().getText(R.string.remove_password_first), Toast.LENGTH_SHORT).show();
            return;
        }
        final File file = new File(inputFile);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialog_Background);
        dialogBuilder.setTitle(R.string.set_password);
        // Not cancellable, so only the two buttons close it. AlertDialog closes after either
        // button's listener runs, including after the blank-password toast.
        dialogBuilder.setCancelable(false);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_set_password, null, false);
        final EditText input = dialogView.findViewById(R.id.input);
        dialogBuilder.setView(dialogView);
        final CheckBox overwrite = dialogView.findViewById(R.id.checkbox_save_copy);
        TextView newPath = dialogView.findViewById(R.id.text_new_path);
        // Shows the copy path so the user can see where the copy is written if the box is ticked.
        newPath.setText(tmpFilePath);
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ToastCompat toastInstance;
                String password = input.getText().toString();
                if(!TextUtils.isEmpty(password)){
                    PDDocument doc = null;
                    try {
                        doc = PDDocument.load(file);
                        AccessPermission ap = new AccessPermission();
                        // The same string is used as both the owner and the user password. A new
                        // AccessPermission grants all permissions by default.
                        StandardProtectionPolicy spp = new StandardProtectionPolicy(password, password, ap);
                        // Uses an encryption key length of 128 bits.
                        spp.setEncryptionKeyLength(128);
                        spp.setPermissions(ap);
                        doc.protect(spp);
                        // A ticked checkbox writes to the _encrypted copy; an unticked one
                        // overwrites the input file in place.
                        doc.save(overwrite.isChecked() ? tmpFilePath : inputFile);
                        doc.close();
                        toastInstance = (ToastCompat) ToastCompat.makeText(context, R.string.set_password_success, Toast.LENGTH_SHORT);
                        toastInstance.show();
                        // The callback runs only after a successful save, and after the success
                        // toast.
                        callback.onComplete();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Closes a document that loaded but then failed to be protected or saved;
                        // doc is still null if the load itself failed.
                        IOUtils.closeQuietly(doc);
                        toastInstance = (ToastCompat) ToastCompat.makeText(context, R.string.an_error_occur, Toast.LENGTH_SHORT);
                        toastInstance.show();
                    }
                    // The return skips the blank-password toast below.
                    return;

                }
                toastInstance = (ToastCompat) ToastCompat.makeText(context, R.string.password_cant_be_blank, Toast.LENGTH_SHORT);
                toastInstance.show();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

    }
    public static void removePassword(final Context context, final String inputFile, OnCompleteCallback callback){
        String tmpExt = "_unencrypted.pdf";
        // Same layout as setPassword, but the copy ends in "_unencrypted.pdf".
        final String tmpFilePath = AppUtils.removeExtension(inputFile) + tmpExt;
        // isEncrypted2 also returns true for files that fail to load, so such files pass this
        // check and reach the dialog.
        if(!isEncrypted2(inputFile)){
            ToastCompat.makeText(context, context.getResources().getText(R.string.this_document_not_password_protected), Toast.LENGTH_SHORT).show();
            return;
        }
        final File file = new File(inputFile);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialog_Background);
        dialogBuilder.setTitle(R.string.remove_password);
        dialogBuilder.setCancelable(false);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_set_password, null, false);
        final EditText input = dialogView.findViewById(R.id.input);
        dialogBuilder.setView(dialogView);
        final CheckBox overwrite = dialogView.findViewById(R.id.checkbox_save_copy);
        TextView newPath = dialogView.findViewById(R.id.text_new_path);
        newPath.setText(tmpFilePath);
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ToastCompat toastInstance;
                String password = input.getText().toString();
                if(!TextUtils.isEmpty(password)){
                    PDDocument doc = null;
                    try {
                        // A wrong password raises InvalidPasswordException, a subclass of
                        // IOException, so it has to be caught before the general IOException
                        // handler.
                        doc = PDDocument.load(file,password);
                        // With all security removed, save writes the file unencrypted.
                        doc.setAllSecurityToBeRemoved(true);
                        doc.save(overwrite.isChecked() ? tmpFilePath : inputFile);
                        doc.close();
                        // Here the callback runs before the success toast, the reverse of the
                        // order in setPassword.
                        callback.onComplete();
                        toastInstance = (ToastCompat) ToastCompat.makeText(context, R.string.remove_password_sucess, Toast.LENGTH_SHORT);
                        toastInstance.show();
                    } catch (InvalidPasswordException ipe){
                        // No close is needed here, because the load itself failed and doc is still
                        // null.
                        ipe.printStackTrace();
                        toastInstance = (ToastCompat) ToastCompat.makeText(context, R.string.wrong_password, Toast.LENGTH_SHORT);
                        toastInstance.show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        IOUtils.closeQuietly(doc);
                        toastInstance = (ToastCompat) ToastCompat.makeText(context, R.string.an_error_occur, Toast.LENGTH_SHORT);
                        toastInstance.show();
                    }
                    return;

                }
                toastInstance = (ToastCompat) ToastCompat.makeText(context, R.string.password_cant_be_blank, Toast.LENGTH_SHORT);
                toastInstance.show();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

    }
    /**
     * Returns true for encrypted files and also for any file that fails to load. The loaded
     * document is closed again.
     */
    public static boolean isEncrypted2(String filePath){
        File file = new File(filePath);

        // try-with-resources closes the document on every path. A file that needs a password to
        // open throws an IOException subclass here and therefore also yields true.
        try (PDDocument doc = PDDocument.load(file)) {
            return doc.isEncrypted();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Replaces every image XObject in resources, and in any nested form's resources, with a JPEG
     * made from a downscaled bitmap. The new image is stored under the same name, so content that
     * refers to that name now gets the JPEG. Null resources do nothing. IOExceptions from reading
     * XObjects or creating the JPEG reach the caller.
     */
    public static void compressImages(PDResources resources, PDDocument doc) throws IOException
    {
        if (resources == null) {
            return;
        }
        for (COSName xObjectName : resources.getXObjectNames()) {
            PDXObject xObject = resources.getXObject(xObjectName);
            if (xObject instanceof PDFormXObject) {
                // Forms are searched first; a form is not an image, so the check below then skips
                // it.
                compressImages(((PDFormXObject) xObject).getResources(), doc);
            }
            if (!(xObject instanceof PDImageXObject)) {
                continue;
            }

            PDImageXObject image = (PDImageXObject) xObject;
            // Decodes the whole image into an Android Bitmap before it is scaled.
            Bitmap imagePdf = image.getImage();
            ImageCompressor.Options params = new ImageCompressor.Options();
            Bitmap loadedBitmap = null;
            // Acquires and releases the compressor lock.
            synchronized (ImageCompressor.getLock()) {
            }
            Bitmap.Config config = params.config;
            Bitmap.Config sWantedConfig = CompressDefaults.defaultConfig;
            // A null config falls back to CompressDefaults.defaultConfig. Otherwise ARGB_4444 and
            // ALPHA_8 are widened to ARGB_8888, RGB_565 stays as it is, and any other value is
            // left unchanged.
            if (config == null) {
                config = sWantedConfig;
            } else {
                switch (config) {
                    case ARGB_8888:
                    case ARGB_4444:
                    case ALPHA_8:
                        config = Bitmap.Config.ARGB_8888;
                        break;
                    case RGB_565:
                        config = Bitmap.Config.RGB_565;
                        break;
                    default:
                        break;
                }
            }
            params.config = config;

            if (imagePdf  == null) {
                new RuntimeException("the source is null!");
            }

            try {
                // A null or recycled source skips scaling and leaves loadedBitmap null.
                if (imagePdf  != null && !imagePdf .isRecycled()) {
                    Pair<Integer, Integer> targetSize = CompressDefaults.getTargetSize();
                    Bitmap scaledBitmap;
                    // When both target values are below 1280, the second one is passed as the
                    // size; otherwise 1280 is passed. For example, (720, 1080) passes 1080 and
                    // (1440, 2560) passes 1280.
                    if (targetSize.second < 1280 && targetSize.first < 1280) {
                        scaledBitmap = BitmapScaler.scale(imagePdf , targetSize.second, false);
                    } else {
                        scaledBitmap = BitmapScaler.scale(imagePdf , 1280, false);
                    }
                    if (scaledBitmap != null) {
                        loadedBitmap = scaledBitmap;
                    }
                }
            } catch (Exception e) {
                // Scaling failures are logged and swallowed, so the image is left as it was.
                e.printStackTrace();
            }
            // An image whose source was missing or recycled, or whose scaling failed, is kept as it
            // was.
            if (loadedBitmap != null) {
                // Storing the JPEG under the same name keeps every reference to the image working.
                resources.put(xObjectName, JPEGFactory.createFromImage(doc, loadedBitmap));
            }
        }
    }
}
