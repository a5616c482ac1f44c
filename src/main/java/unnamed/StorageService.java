/*
 * A storage contract that declares no methods or constants.
 */
package unnamed;

public interface StorageService {
}
