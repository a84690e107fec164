// Stand-in for Remote Config's fetchAndActivate lambda (restored name ActivateContinuation): nothing was fetched, so
// activation changes nothing and completes with false.
package activation;

import remoteconfig.RemoteConfig;

import tasks.SuccessContinuation;
import tasks.Task;
import tasks.TaskUtil;

public class ActivateContinuation implements SuccessContinuation<Void, Boolean> {
    public ActivateContinuation(RemoteConfig config) {
    }

    @Override
    public Task<Boolean> then(Void ignored) {
        return TaskUtil.forResult(false);
    }
}
