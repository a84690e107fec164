/*
 * Runs off the UI thread to render the first page of a PDF into a JPEG thumbnail file. It then
 * posts a ThumbnailLoader to the UI thread to show it. Password-protected documents instead get a
 * PasswordThumbnailLoader and no file is written. The page is scaled to fit a 400 by 400 box while
 * keeping its aspect ratio. Any exception while opening or rendering is only logged, and nothing
 * is posted for that slot.
 */
package app.files;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

import com.artifex.mupdfdemo.MuPDFCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class ThumbnailGenerator implements Runnable {
    public final FileListController owner;

    public final String filePath;

    public final Activity activity;

    public final FileListController.ThumbnailHolder holder;

    public final File outputFile;

    public ThumbnailGenerator(FileListController owner, String filePath, Activity activity, FileListController.ThumbnailHolder thumbnailHolder, File outputFile) {
        this.owner = owner;
        this.filePath = filePath;
        this.activity = activity;
        this.holder = thumbnailHolder;
        this.outputFile = outputFile;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        try {
            MuPDFCore muPDFCore = new MuPDFCore(owner.activity, filePath);
            muPDFCore.countPages();
            // A locked document is released before the placeholder is posted, and no page is
            // drawn.
            if (muPDFCore.needsPassword()) {
                muPDFCore.onDestroy();
                activity.runOnUiThread(new PasswordThumbnailLoader(owner, activity, holder));
                return;
            }
            PointF singlePageSize = muPDFCore.getSinglePageSize(0);
            float size = 400;
            // Takes the smaller ratio so both sides fit. For a 612 by 792 page the scale is
            // min(0.654, 0.505) = 0.505, giving 309 by 400.
            float scale = Math.min(size / singlePageSize.x, size / singlePageSize.y);
            Point point = new Point((int) (singlePageSize.x * scale), (int) (singlePageSize.y * scale));
            Bitmap bitmap = Bitmap.createBitmap(point.x, point.y, Bitmap.Config.ARGB_8888);
            // Draws the whole page 0 into the full bitmap area, with a fresh cookie for the
            // render.
            muPDFCore.drawPage(bitmap, 0, point.x, point.y, 0, 0, point.x, point.y, muPDFCore.new Cookie());
            muPDFCore.onDestroy();
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                // A write failure is only logged, and the loader is still posted afterwards.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(new ThumbnailLoader(owner, activity, outputFile, holder));
            // Recycling after posting is possible because the loader reads the saved file, not
            // this bitmap.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
