/*
 * Singleton Provider for an Executor: every get call asks ExecutorFactory.create for one and fails
 * fast on null.
 */
package unnamed;

import java.util.concurrent.Executor;
import androidx.core.util.Preconditions;

public final class ExecutorProvider implements Provider<Executor> {
  public static final ExecutorProvider INSTANCE = new ExecutorProvider();

  public static ExecutorProvider getInstance() {
    return INSTANCE;
  }

  public static Executor provideExecutor() {
    Executor executor = ExecutorFactory.create();
    // A null from the factory throws NullPointerException with this message instead of being
    // returned.
    Preconditions.checkNotNull(
        executor, "Cannot return null from a non-@Nullable @Provides method");
    return executor;
  }

  @Override
  public Executor get() {
    return provideExecutor();
  }
}
