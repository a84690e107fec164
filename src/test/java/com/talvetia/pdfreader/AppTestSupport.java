package com.talvetia.pdfreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import androidx.core.content.FileProvider;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import io.paperdb.Paper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Steps the tests share: a fresh Paper store, storage access granted as the user would, the app
 * started from its launcher the way Android starts it, and PDF files to work on.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    // Paper keeps its books, and FileProvider its storage roots, in static maps across tests,
    // while each test gets new folders: each test starts with none.
    public static void resetStaticCaches() throws Exception {
        // These are private library fields found by name; if one is renamed, getDeclaredField
        // throws and every test fails here.
        clearStaticMap(Paper.class, "mBookMap");
        clearStaticMap(FileProvider.class, "sCache");
    }

    private static void clearStaticMap(Class<?> owner, String name) throws Exception {
        // getDeclaredField looks only at this class, not at its superclasses.
        Field map = owner.getDeclaredField(name);
        map.setAccessible(true);
        ((Map<?, ?>) map.get(null)).clear();
    }

    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        // The runtime grant that devices before Android 11 check.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        // The device's storage volume, which Android's all-files access check looks up.
        ShadowEnvironment.addExternalDir("storage");
        // All-files access (Android 11 and later), as the user allows it in settings.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    // Launches the manifest's launcher activity, then the activity it hands over to.
    public static MainActivity startFromLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // The MAIN/LAUNCHER activity of the manifest; null if there is none, and start() would
        // then throw a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        // The cast throws if the launcher activity hands over to anything but MainActivity.
        return (MainActivity) startNext(splash);
    }

    // Starts the activity that `from` asked Android to start.
    public static Activity startNext(Activity from) {
        // Robolectric removes the intent from the queue, so a second call returns the next one or
        // null.
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(next);
    }

    public static Activity start(Intent intent) {
        try {
            // Only explicit intents work here: an intent without a component fails with a
            // NullPointerException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, the way a launch does.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the work the activity posted while starting, such as a splash handing over.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        // Runs only main-looper tasks that are due now; it does not wait for background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper until the condition holds (work may finish on background threads).
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 seconds of sleep, before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checked again after the loop, so a condition first met in the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    // A PDF with one page per text.
    public static File makePdf(File file, String... pageTexts) throws Exception {
        // Callers may name a subfolder, such as "Manuals/Manual.pdf", that does not exist yet.
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            for (String text : pageTexts) {
                // pdfbox's default page is US Letter, 612 x 792 points; the thumbnail test relies
                // on that ratio.
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    // HELVETICA is a standard font and is not embedded; showText throws for
                    // characters its encoding lacks.
                    content.setFont(PDType1Font.HELVETICA, 24);
                    content.newLineAtOffset(72, 700);
                    content.showText(text);
                    content.endText();
                }
            }
            // With no texts, the file is a PDF with no pages.
            document.save(file);
        }
        return file;
    }
}
