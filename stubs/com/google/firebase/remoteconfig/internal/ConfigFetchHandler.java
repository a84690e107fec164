// Stand-in for Remote Config's ConfigFetchHandler with the fields initRemoteConfig reads: c its executor, e_4 the
// fetched-configs cache (stays empty: there is no server), g the metadata client, i the default minimum interval.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    // 12 hours, in seconds.
    public static final long i = 43200L;
    // Runs each task on the caller's thread.
    public final Executor c = Runnable::run;
    public final ConfigCacheClient e_4 = new ConfigCacheClient();
    public final ConfigMetadataClient g;

    public ConfigFetchHandler(Context context) {
        g = new ConfigMetadataClient(context);
    }
}
