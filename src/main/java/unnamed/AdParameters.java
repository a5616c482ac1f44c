/*
 * Interface with no methods, used as a type for ad parameters.
 */
package unnamed;

public interface AdParameters {
}
