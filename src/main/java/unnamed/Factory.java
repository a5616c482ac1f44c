/*
 * Creates a Backend from the supplied BackendContext; how it does so is up to each implementation.
 */
package unnamed;

public interface Factory {
  Backend create(BackendContext params);
}
