/*
 * Creates process-wide state shared with the screens: the ad cache, launch counter, counters map,
 * dark theme flag and last native ad. On start it sets up the Paper store, vector resources, the
 * PDFBox resource loader and the startup initializer, then reads the saved dark theme flag.
 */
package com.talvetia.pdfreader;

import app.ads.AdCache;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import io.paperdb.Paper;

import java.util.HashMap;

import startup.AppInitializer;

public class MyApplication extends Application {
    public AdCache adCache = new AdCache();
    /**
     * MainActivity uses this count modulo 4 to choose between a review prompt and a popup ad.
     */
    public int launchCount = 0;
    public HashMap<String, Integer> counters = new HashMap<>();
    public boolean isDarkTheme = false;
    // The last native ad AdLoadedListener received.
    public u4.b_2 nativeAd;

    @Override
    public void onCreate() {
        super.onCreate();

        // Paper is set up here because the application starts before any activity, and
        // MainActivity reads Paper keys in its onCreate.
        Paper.init(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        PDFBoxResourceLoader.init(getApplicationContext());

        AppInitializer.getInstance().init(this);
        isDarkTheme = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("dark_theme", false);
    }
}
