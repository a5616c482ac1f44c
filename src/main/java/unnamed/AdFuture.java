/*
 * Generic interface over T that declares no methods.
 */
package unnamed;

public interface AdFuture<T> {
}
