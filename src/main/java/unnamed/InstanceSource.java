/*
 * Generic marker interface over T that declares no methods of its own.
 */
package unnamed;

public interface InstanceSource<T> {
}
