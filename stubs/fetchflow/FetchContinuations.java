// Stand-in for Remote Config's fetch() lambda (restored name FetchContinuations.IGNORE_RESULT): drops the fetch result.
package fetchflow;

import configstore.ConfigSnapshot;

import tasks.SuccessContinuation;
import tasks.Task;
import tasks.TaskUtil;

public class FetchContinuations implements SuccessContinuation<ConfigSnapshot, Void> {
    public static final FetchContinuations IGNORE_RESULT = new FetchContinuations();

    @Override
    public Task<Void> then(ConfigSnapshot fetched) {
        return TaskUtil.forResult(null);
    }
}
