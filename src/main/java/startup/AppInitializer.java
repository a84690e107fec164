package startup;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvetia.pdfreader.MyApplication;

/**
 * Start-up bookkeeping, run once per process from MyApplication.onCreate: counts the launches.
 */
public class AppInitializer {
    /**
     * Created eagerly. Every init call counts one more launch, so it must run once per process.
     */
    public static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(MyApplication app) {
        // Kept in the same preference file as "rate" and "dark_theme".
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        // The first launch stores 1.
        app.launchCount = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", app.launchCount).apply();
    }
}
