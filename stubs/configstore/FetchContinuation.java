// Stand-in for ConfigFetchHandler's fetch lambda (restored name FetchContinuation): there is no server, so the fetch
// succeeds with no values.
package configstore;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskUtil;

public class FetchContinuation implements Continuation<ConfigSnapshot, Task<ConfigSnapshot>> {
    public FetchContinuation(ConfigFetchHandler handler, long minimumFetchIntervalSeconds) {
    }

    @Override
    public Task<ConfigSnapshot> then(Task<ConfigSnapshot> cachedTask) {
        return TaskUtil.forResult(null);
    }
}
