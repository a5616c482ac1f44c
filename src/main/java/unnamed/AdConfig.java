/*
 * Interface that declares no methods, used as a type for ad configuration.
 */
package unnamed;

public interface AdConfig {
}
