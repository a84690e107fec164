// Stand-in for FirebaseApp (restored name CoreApp) as MainActivity2.initRemoteConfig drives it: the process's default
// app, whose components hold the Remote Config registry. No network.
package core;

import android.app.ActivityThread;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteConfigRegistry;

public class CoreApp {
    private static CoreApp instance;
    public final Map<Class<?>, Object> components = new HashMap<>();

    private CoreApp(Application application) {
        components.put(RemoteConfigRegistry.class, new RemoteConfigRegistry(application));
    }

    // Like Firebase's init provider, the default app takes the process's application.
    public static synchronized CoreApp getInstance() {
        if (instance == null) {
            Application application = ActivityThread.currentApplication();
            if (application == null) {
                throw new IllegalStateException("CoreApp: no application in this process");
            }
            instance = new CoreApp(application);
        }
        return instance;
    }

    // An app here is never deleted.
    public void ensureNotDeleted() {
    }
}
