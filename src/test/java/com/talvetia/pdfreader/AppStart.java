package com.talvetia.pdfreader;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AppUtils;

/**
 * The app's start, with Robolectric as its host: `mvn -B test -Dtest=AppStart`, and
 * `-Ddoc=<path of a document>` to open one. It does the device's and the user's part only: puts a
 * few documents in the storage folder, grants storage access, launches the manifest's launcher
 * activity with real (NATIVE) graphics and starts each activity the app asks for. It prints the
 * texts on screen and writes the screen to target/start.png (target/start-document.png with -Ddoc).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Runs before any file is made, so the Paper store and the FileProvider roots point at
        // this run's folders and not at an earlier test's.
        AppTestSupport.resetStaticCaches();
        File storage = Environment.getExternalStorageDirectory();
        AppTestSupport.makePdf(new File(storage, "Report.pdf"), "Quarterly report", "Figures");
        AppTestSupport.makePdf(new File(storage, "Invoice.pdf"), "Invoice 1001");
        AppTestSupport.makePdf(new File(storage, "Manuals/Manual.pdf"), "User manual", "Chapter 1", "Chapter 2");
        // Granted after the files exist and before the launch, so the first screen finds access
        // allowed and shows no permission dialog.
        AppTestSupport.grantStorage();

        Activity screen = AppTestSupport.startFromLauncher();
        String document = System.getProperty("doc");
        if (document != null) {
            // The app's own open action, as a tap on a document does.
            AppUtils.openPdfViewer(screen, new File(document).getAbsolutePath());
            // Consumes the intent that openPdfViewer asked Android to start and builds that
            // activity.
            screen = AppTestSupport.startNext(screen);
        }
        // Lets background work (the folder scan, page rendering) reach the screen.
        for (int i = 0; i < 100; i++) {
            // 100 rounds of 20 ms give background threads about 2 seconds, and each round runs
            // whatever they posted to the main looper.
            Thread.sleep(20);
            AppTestSupport.idle();
        }

        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(root);
        // Only the latest dialog is printed; an older one still showing is not.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        // The decor view has its size because setup() made the activity visible; a width or height
        // of 0 would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the module folder under Maven,
        // where target/ already exists.
        File png = new File(document == null ? "target/start.png" : "target/start-document.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any parent is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out so the printout holds only what a user can read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
