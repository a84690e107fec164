// Stand-in for Remote Config's ConfigCacheClient (only c = put and b = get are named where it is used):
// keeps one ConfigSnapshot in memory.
package com.google.firebase.remoteconfig.internal;

import configstore.ConfigSnapshot;

import tasks.Task;
import tasks.TaskUtil;

public class ConfigCacheClient {
    private ConfigSnapshot snapshot;

    public synchronized Task<ConfigSnapshot> c(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
        return TaskUtil.forResult(snapshot);
    }

    public synchronized ConfigSnapshot getBlocking() {
        return snapshot;
    }

    public synchronized Task<ConfigSnapshot> b() {
        return TaskUtil.forResult(snapshot);
    }
}
