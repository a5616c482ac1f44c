/*
 * A viewability contract that declares no methods or constants.
 */
package unnamed;

public interface ViewabilityChecker {
}
