/*
 * A configuration contract that declares no methods or constants.
 */
package unnamed;

public interface StoreConfig {
}
