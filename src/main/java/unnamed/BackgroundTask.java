/*
 * Base for work handed to a background executor: submit passes the runnable built around this task
 * to TaskExecutors.defaultExecutor, subclasses define runTask, and setThread records a thread on a
 * task.
 */
package unnamed;

public abstract class BackgroundTask {

    /**
     * Volatile, so a thread stored by setThread is seen by other threads reading this field.
     */
    public volatile Thread thread;

    public final Runnable runnable = new ThreadRunner(this);

    public static Thread setThread(BackgroundTask task, Thread thread) {
        task.thread = thread;
        return thread;
    }

    public final TaskResult<?> submit() {
        return TaskExecutors.defaultExecutor.submit(runnable);
    }

    public abstract void runTask();
}
