/*
 * Generic interface over T that declares no methods.
 */
package unnamed;

public interface ComponentFactory<T> {
}
