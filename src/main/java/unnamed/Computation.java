/*
 * Runs a supplied computation through an implementation-defined mechanism and returns its result.
 */
package unnamed;

public interface Computation {

  public interface Supplier<T> {
    T get();
  }

  public <T> T execute(Supplier<T> computation);
}
