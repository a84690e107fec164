/*
 * Static helpers shared by the reader's screens. They bind native ad assets into a NativeAdView,
 * build ad requests, and open dialogs for sharing, deleting, renaming and showing file properties.
 * Other helpers derive names and keys that must stay consistent with one another: the cached
 * thumbnail path, the extension, and the Paper storage keys for reading progress. RenameListener
 * and DeleteListener rely on those same helpers, so changing a derivation here moves where stored
 * progress and thumbnails are found.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.talvetia.pdfreader.MainActivity;
import com.talvetia.pdfreader.MyPDFActivity;
import com.talvetia.pdfreader.ScannerCropActivity;
import com.pdf.viewer.pdfreader.R;

import app.pdf.main.MainActivity2;
import app.model.TagItem;

import h4.f_2;

import io.paperdb.Paper;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import n5.c20;

import u4.b_2;

public class AppUtils {


    /**
     * Fills each asset view that the layout provides from the matching getter on nativeAd; asset
     * views absent from the layout (null) are skipped. Optional assets that come back null hide
     * their view instead of showing empty text.
     */
    public static void populateNativeAd(b_2 nativeAd, NativeAdView adView, View containerView) {
        // With no ad view nothing is bound, including the final setNativeAd call.
        if (adView == null) return;
        if (adView.getMediaView() != null) {
            adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        }
        if (adView.getBodyView() != null) {
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }
        if (adView.getCallToActionView() != null) {
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }
        if (adView.getIconView() != null) {
            // The icon drawable is read from field b after casting the icon asset to c20; with no
            // icon asset the icon view is removed from layout with GONE.
            if (nativeAd.e() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                adView.getIconView().setVisibility(View.VISIBLE);
                ((ImageView) adView.getIconView()).setImageDrawable(
                        ((c20) nativeAd.e()).b);
            }
        }
        if (adView.getPriceView() != null) {
            if (nativeAd.f() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.f());
            }
        }
        if (adView.getStoreView() != null) {
            if (nativeAd.h() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.h());
            }
        }
        // This branch only runs when the layout has a star rating view.
        if (adView.getStarRatingView() != null) {
            if (nativeAd.g() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
                // A missing rating hides the caller's container view as well, so containerView may
                // be null only if the layout has no star rating view or the ad always has a
                // rating.
                containerView.setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(
                        nativeAd.g().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }
        if (adView.getAdvertiserView() != null) {
            if (nativeAd.a() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }
        // Called after every asset view is filled, so the view is registered with the ad while
        // already showing its content.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Both branches start from an empty builder. They differ only in the extras attached for
     * AdMobAdapter.
     */
    public static f_2 createAdRequest() {
        if (MainActivity.nonPersonalizedAds) {
            Bundle extras = new Bundle();
            // The AdMob adapter reads npa set to 1 as a request for non-personalized ads; the flag
            // is read from MainActivity each time a request is built.
            extras.putString("npa", "1");
            f_2.a_2 builder = new f_2.a_2();
            builder.a(AdMobAdapter.class, extras);
            return new f_2(builder);
        } else {
            f_2.a_2 builder = new f_2.a_2();
            return new f_2(builder);
        }
    }

    /**
     * Shares the file through a content URI rather than a file path. The MIME type is fixed to PDF
     * whatever the file's extension.
     */
    public static void shareFile(Activity activity, String filePath) {
        Uri uri;
        File file = new File(filePath);
        // The authority string must match a FileProvider declared in the manifest. getUriForFile
        // throws IllegalArgumentException for files outside that provider's configured paths.
        uri = FileProvider.getUriForFile(activity, "com.pdf.viewer.pdfreader.provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        String type = "application/pdf";
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.text_share)));
    }

    /**
     * Only the yes button acts. DeleteListener deletes the file and its thumbnail and calls
     * onCompleteCallback only when the delete succeeds.
     */
    public static void showDeleteDialog(Context context, String filePath, OnCompleteCallback onCompleteCallback) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialog_Background);
        alertDialogBuilder.setTitle(R.string.delete_file);
        File file = new File(filePath);
        String message = context.getString(R.string.do_you_want_delete) + " " + file.getName() + "?";
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(R.string.yes, new DeleteListener(file, context, onCompleteCallback));
        alertDialogBuilder.setNegativeButton(R.string.no, (dialogInterface, which) -> dialogInterface.dismiss());
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    public static void showPropertiesDialog(Context context, String filePath) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialog_Background);
        alertDialogBuilder.setTitle(R.string.properties);
        File file = new File(filePath);
        // For a missing file, lastModified is 0 and length is 0. The dialog then shows the epoch
        // date and 0.00 Kb rather than failing.
        String message = "File Name: " + file.getName()
                + "\n\nPath: " + filePath
                + "\n\nLast Modified: " + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                .format(new Date(file.lastModified()))
                + "\n\nSize: " + AppUtils.formatFileSize(file);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("OK", (dialogInterface, which) -> dialogInterface.dismiss());
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * The edit field holds the name without its extension. RenameListener appends the original
     * extension back, so the user cannot change the file type here.
     */
    public static void showRenameDialog(Context context, String filePath, OnResultCallback onResultCallback) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialog_Background);
        alertDialogBuilder.setTitle(R.string.rename);
        File file = new File(filePath);
        // Inflated with a null parent because the dialog attaches the view itself through setView.
        @SuppressLint("InflateParams") View viewInflated = LayoutInflater.from(context).inflate(R.layout.dialog_input_rename, null, false);
        EditText nameField = viewInflated.findViewById(R.id.input);
        nameField.setSelectAllOnFocus(true);
        // Example: "report.v2.pdf" is shown as "report.v2". RenameListener compares the typed text
        // against this value to detect "unchanged".
        String originalName = removeExtension(file.getName());
        nameField.setText(originalName);
        alertDialogBuilder.setView(viewInflated);

        alertDialogBuilder.setPositiveButton(R.string.ok, new RenameListener(nameField, filePath, file, originalName, context, onResultCallback));
        alertDialogBuilder.setNegativeButton(R.string.cancel, (dialogInterface, which) -> dialogInterface.dismiss());
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * The result comes back to the caller's onActivityResult with request code 1234, and the path
     * is passed under the "file_path" extra.
     */
    public static void openScanner(Activity activity, String path) {
        Intent intent = new Intent(activity, ScannerCropActivity.class);
        intent.putExtra("file_path", path);
        activity.startActivityForResult(intent, 1234);
    }


    /**
     * Depth-first: each child is removed before its parent, because File.delete cannot remove a
     * non-empty directory. Delete results are ignored, so a partial failure leaves files behind
     * silently.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        // listFiles returns null for a plain file or on an I/O error; the item itself is then
        // deleted directly.
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteRecursive(child);
                } else {
                    //noinspection ResultOfMethodCallIgnored
                    child.delete();
                }
            }
        }
        //noinspection ResultOfMethodCallIgnored
        fileOrDirectory.delete();
    }

    /**
     * Any read failure and a missing key are treated alike.
     */
    public static List<TagItem> loadTags() {
        List<TagItem> tags = null;
        try {
            tags = Paper.book().read("list_tags");
        } catch (Exception ignored) {
        }
        // The three default tags, with ids 0 to 2, are returned but not written back to Paper, so
        // they are rebuilt on every load until tags are saved elsewhere.
        if (tags == null) {
            tags = new ArrayList<>();
            tags.add(new TagItem(0, "Favorites"));
            tags.add(new TagItem(1, "Work"));
            tags.add(new TagItem(2, "Learning"));
        }
        return tags;
    }

    public static File getAppDirectory() {
        File externalDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "FastPDFReader");
        // The mkdirs result is ignored, so the returned directory may still not exist.
        if (!externalDirectory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            externalDirectory.mkdirs();
        }
        return externalDirectory;
    }

    /**
     * Only computes a path inside the app cache directory; it never creates or checks the
     * thumbnail itself.
     */
    public static File getThumbnailFile(Context context, File file) {
        File thumbDir = context.getCacheDir();
        if (!thumbDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            thumbDir.mkdirs();
        }
        File directory = file.getParentFile();
        String name = removeExtension(file.getName());
        name += "_thumb.jpg";
        if (directory != null) {
            // The parent path is folded into the name because the cache directory is flat, so
            // same-named files in different folders get different thumbnails. Example:
            // /storage/emulated/0/Docs/a.pdf gives "_storage_emulated_0_Docs_a_thumb.jpg".
            name = directory.getPath().replace("/", "_") + "_" + name;
            Log.e("ffff", "cached bitmap file name " + name);
        }
        return new File(thumbDir, name);
    }

    /**
     * Works on both '/' and '\\' separators so a dot in a directory name is not taken as the
     * extension.
     */
    public static String getExtension(String uri) {
        int dot = uri.lastIndexOf('.');
        int separator = Math.max(uri.lastIndexOf('/'), uri.lastIndexOf('\\'));

        // Example: "/x/report.pdf" gives "pdf". "/a.b/c" gives "", since the dot at 2 is before
        // the separator at 4. No dot, or a trailing dot, also gives "".
        return dot > separator ? uri.substring(dot + 1) : "";
    }

    public static String getReadingProgressKey(String fileName) {
        // The 20-character prefix plus at most 226 sanitized characters caps the key at 246. That
        // is the same length limit RenameListener uses for its page keys. Example: "My File.pdf"
        // gives "key_reading_progressMy_File.pdf".
        return "key_reading_progress" + sanitizeName(fileName, 226);
    }

    /**
     * In landscape, one index is removed for every block of interval + 1 pages, using integer
     * division.
     */
    public static int adjustPageIndex(int pageIndex, boolean isLandscape) {
        if (isLandscape) {
            // Example with interval 2: page index 7 becomes 7 - 7 / 3 = 5. Index 2 stays 2.
            return pageIndex - pageIndex / (MainActivity2.interval + 1);
        }
        return pageIndex;
    }

    /**
     * The units step by powers of 1024, and the division is done in float because the divisors are
     * floats.
     */
    public static String formatFileSize(File file) {
        long sizeInBytes = file.length();
        float kb = 1024;
        float mb = kb * 1024;
        float gb = mb * 1024;
        float tb = gb * 1024;
        DecimalFormat df = new DecimalFormat("0.00");
        // Sizes below 1 KB still print in Kb. For example, 512 bytes gives "0.50 Kb" and 1536
        // bytes gives "1.50 Kb". DecimalFormat uses the default locale, so the decimal separator
        // can be a comma.
        if (sizeInBytes < mb) {
            return df.format(sizeInBytes / kb) + " Kb";
        } else if (sizeInBytes < gb) {
            return df.format(sizeInBytes / mb) + " Mb";
        } else if (sizeInBytes < tb) {
            return df.format(sizeInBytes / gb) + " Gb";
        }
        // Files of 1 TB or more get an empty string.
        return "";
    }

    /**
     * Modifies the bitmap in place. It must be mutable, since Bitmap.setPixels throws
     * IllegalStateException on an immutable bitmap. One int is allocated per pixel.
     */
    public static void invertBitmap(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // XOR with 0xffffff flips the red, green and blue bits and leaves the alpha byte
            // unchanged. For example, opaque white 0xffffffff becomes opaque black 0xff000000.
            pixels[i] = pixels[i] ^ 0xffffff;
        }
        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Only the file name is lowercased. The extensions must therefore be passed lower case,
     * comma-separated and without spaces: "pdf,epub" matches "Report.PDF", but " epub" never
     * matches.
     */
    public static boolean hasExtension(String fileName, String extensions) {
        for (String extension : extensions.split(",")) {
            // The leading dot keeps "pdf" from matching a name such as "mypdf".
            if (fileName.toLowerCase().endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLandscape(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    /**
     * Used to build Paper keys from file names, so the same input must always map to the same key.
     * Example: "Café Menu.pdf" becomes "Cafe_Menu.pdf".
     */
    public static String sanitizeName(String name, int maxLength) {
        // NFD splits an accented letter such as "é" into "e" plus a combining mark. The ASCII
        // filter below then removes only the mark.
        name = Normalizer.normalize(name, Normalizer.Form.NFD);
        name = name.replaceAll("[^\\p{ASCII}]", ""); // drops non-ASCII characters, including accents split off by NFD
        name = name.replaceAll("\\s+", "_"); // replacing whitespace runs with underscores
        if (name.length() > maxLength) {
            name = name.substring(0, maxLength);
        }
        return name;
    }

    /**
     * Drops null entries and paths whose file no longer exists, keeping the original order.
     */
    public static void removeMissingFiles(ArrayList<String> list, String key) {
        ArrayList<String> newList = new ArrayList<>();
        for (String path : list) {
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    newList.add(path);
                }
            }
        }
        // Writes to Paper only when something was removed, which avoids a disk write on every
        // call.
        if (newList.size() != list.size()) {
            Paper.book().write(key, newList);
        }
        // The caller's list is updated in place, so references held elsewhere see the filtered
        // contents.
        list.clear();
        list.addAll(newList);
    }
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        boolean connected = false;
        // Checking internet connection
        Context appContext = context.getApplicationContext();
        // The application context is used, so no activity is held by the system service.
        ConnectivityManager conMgr;
        conMgr = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) {
            return false;
        }
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // A null active network means no connection, so the method returns false rather than
        // failing.
        connected = activeNetwork != null
                && activeNetwork.isConnected();
        return connected;
    }
    /**
     * The "rate" flag is saved in preferences named after the package before the store page opens.
     * It is therefore set as soon as the user taps through, whatever they do in the store.
     */
    public static void rateApp(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(
                activity.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean("rate", true).apply();
        final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }
    /**
     * Null input is passed through as null. A name without a dot is returned unchanged.
     */
    public static String removeExtension(String s) {
        if (s == null) {
            return null;
        }

        // Remove the extension.
        int extensionIndex = s.lastIndexOf(".");
        if (extensionIndex == -1) {
            return s;
        }

        // Cuts at the last dot. "archive.tar.gz" gives "archive.tar", and ".hidden" gives "".
        return s.substring(0, extensionIndex);
    }

    /**
     * The result comes back to the caller's onActivityResult with request code 6666, and the path
     * is passed under the "file_path" extra.
     */
    public static void openPdfViewer(Activity activity, String path) {
        Intent intent = new Intent(activity, MyPDFActivity.class);
        intent.putExtra("file_path", path);
        activity.startActivityForResult(intent, 6666);
    }

}
