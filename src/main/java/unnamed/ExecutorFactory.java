package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorFactory {
    /** The runtime's executor: one background thread, so work runs in order. */
    public static Executor create() {
        return Executors.newSingleThreadExecutor();
    }
}
