package tasks;

/**
 * Holds TaskHolder, a handle on a queued task.
 */
public class TaskQueueHolder {
    /**
     * A static nested class, so a TaskHolder needs no TaskQueueHolder instance.
     */
    public static class TaskHolder {
    }
}
