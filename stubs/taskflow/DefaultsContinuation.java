// Stand-in for Remote Config's setDefaultsAsync lambda (restored name DefaultsContinuation.INSTANCE): ends the chain.
package taskflow;

import configstore.ConfigSnapshot;

import tasks.SuccessContinuation;
import tasks.Task;
import tasks.TaskUtil;

public class DefaultsContinuation implements SuccessContinuation<ConfigSnapshot, Void> {
    public static final DefaultsContinuation INSTANCE = new DefaultsContinuation();

    @Override
    public Task<Void> then(ConfigSnapshot stored) {
        return TaskUtil.forResult(null);
    }
}
