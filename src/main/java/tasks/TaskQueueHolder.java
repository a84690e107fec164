package tasks;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A queue of tasks shared by the app; TaskHolder is a handle on it.
 */
public class TaskQueueHolder {
    public static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();

    public static class TaskHolder {
    }
}
