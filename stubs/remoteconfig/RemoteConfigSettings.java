// Stand-in for FirebaseRemoteConfigSettings (restored name RemoteConfigSettings) as initRemoteConfig builds it.
package remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class RemoteConfigSettings {
    final long minimumFetchIntervalSeconds;

    // The second parameter is R8's synthetic constructor marker; the caller passes null.
    public RemoteConfigSettings(Builder builder, Object marker) {
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class Builder {
        /**
         * Set with no check here; Firebase's setter throws on a negative interval.
         */
        public long minimumFetchIntervalSeconds = ConfigFetchHandler.i;
    }
}
