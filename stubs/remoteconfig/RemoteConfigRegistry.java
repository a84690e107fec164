// Stand-in for Firebase's RemoteConfigComponent (restored name RemoteConfigRegistry): holds the default RemoteConfig.
package remoteconfig;

import android.content.Context;

public class RemoteConfigRegistry {
    private final RemoteConfig defaultConfig;

    public RemoteConfigRegistry(Context context) {
        defaultConfig = new RemoteConfig(context);
    }

    public RemoteConfig getDefault() {
        return defaultConfig;
    }
}
