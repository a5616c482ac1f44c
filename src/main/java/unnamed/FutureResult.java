/*
 * A Future type with no members of its own; TaskResult implements it.
 */
package unnamed;

import java.util.concurrent.Future;

public interface FutureResult<T> extends Future<T> {
}
