package app.files;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pdf.viewer.pdfreader.R;

import app.key.CacheKey;
import app.request.RequestConfig;
import app.signature.AppVersionSignatures;
import app.signature.ObjectSignature;
import app.signature.ResourceSignature;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Shows the password placeholder image in a thumbnail slot. It is posted to the UI thread when a
 * PDF cannot be rendered.
 */
public final class PasswordThumbnailLoader implements Runnable {

    public final FileListController owner;

    public final Activity activity;

    public final FileListController.ThumbnailHolder callback;

    public PasswordThumbnailLoader(FileListController owner, Activity activity, FileListController.ThumbnailHolder thumbnailHolder) {
        this.owner = owner;
        this.activity = activity;
        this.callback = thumbnailHolder;
    }

    @Override
    public final void run() {
        FileListController fileListActivity = this.owner;
        Activity hostActivity = this.activity;
        FileListController.ThumbnailHolder thumbnailHolder = this.callback;
        Objects.requireNonNull(fileListActivity);
        // Skips loading once the activity is finishing, so no request starts for a view that is
        // going away.
        if (!hostActivity.isFinishing()) {
            // Uses the application context so the request is not tied to the activity's lifecycle.
            com.bumptech.glide.h_2 requestManager = com.bumptech.glide.b_2.d(fileListActivity.activity.getApplicationContext());
            Integer resourceId = R.drawable.bg_pdf_password;
            com.bumptech.glide.g request = requestManager.i();
            request.M = resourceId;
            request.O = true;
            Context context = request.G;
            ConcurrentMap<String, CacheKey> signatureCache = AppVersionSignatures.cache;
            String packageName = context.getPackageName();
            // Cache one version signature per package, keyed by the installed version code
            CacheKey versionKey = (CacheKey) ((ConcurrentHashMap) AppVersionSignatures.cache).get(packageName);
            if (versionKey == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                    packageInfo = null;
                }
                // If package info cannot be read, a random UUID is used. Cached resource loads
                // then miss on every process start.
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                ObjectSignature signature = new ObjectSignature(version);
                // putIfAbsent keeps the first signature stored under a race, so all callers share
                // one key per package.
                versionKey = (CacheKey) ((ConcurrentHashMap) AppVersionSignatures.cache).putIfAbsent(packageName, signature);
                if (versionKey == null) {
                    versionKey = signature;
                }
            }
            // Masks the night-mode bits of uiMode. Day and night variants of the drawable then get
            // separate cache entries.
            int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
            ResourceSignature resourceSignature = new ResourceSignature(nightMode, versionKey);
            ((com.bumptech.glide.g) request.a((RequestConfig) new RequestConfig().l(resourceSignature)).h(R.drawable.bg_pdf_thumb)).t(thumbnailHolder.thumbnailView);
        }
    }
}
