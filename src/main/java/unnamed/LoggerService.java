/*
 * Marker interface with no methods; it adds no behaviour to implementers.
 */
package unnamed;

public interface LoggerService {
}
