package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    /** Runs each command at once on the calling thread. */
    public static final Executor directExecutor = Runnable::run;
    public static final Submitter defaultExecutor = new Submitter(Executors.newCachedThreadPool());

    /** Runs each submitted runnable on its executor and hands back its result. */
    public static final class Submitter {
        public final ExecutorService executor;

        public Submitter(ExecutorService executor) {
            this.executor = executor;
        }

        public TaskResult<?> submit(Runnable runnable) {
            TaskResult<Object> result = new TaskResult<>(Executors.callable(runnable));
            executor.execute(result);
            return result;
        }
    }
}
