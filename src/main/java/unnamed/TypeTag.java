/*
 * An empty generic marker interface, parameterised by a single type.
 */
package unnamed;

public interface TypeTag<T> {
}
