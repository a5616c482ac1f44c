/*
 * Declares a component factory type for AdParameters.
 */
package unnamed;

public final class ParamsAdapter implements ComponentFactory<AdParameters> {}
