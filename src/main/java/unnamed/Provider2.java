/*
 * Untyped supplier: get returns an Object, with no type parameter like Provider.
 */
package unnamed;

public interface Provider2 {
    Object get();
}
