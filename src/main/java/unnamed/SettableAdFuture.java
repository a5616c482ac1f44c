/*
 * A generic AdFuture implementation that adds no members of its own.
 */
package unnamed;

public class SettableAdFuture<T> implements AdFuture<T> {
}
