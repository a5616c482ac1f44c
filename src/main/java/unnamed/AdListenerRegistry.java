/*
 * Registers a listener of any type together with an Executor to pair with it.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface AdListenerRegistry {
    void addListener(Object listener, Executor executor);
}
