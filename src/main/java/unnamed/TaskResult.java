package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** A value computed by a callable, readable as a future once the callable has run. */
public class TaskResult<T> extends FutureTask<T> implements FutureResult<T> {
    public TaskResult(Callable<T> callable) {
        super(callable);
    }
}
