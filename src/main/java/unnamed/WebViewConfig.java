/*
 * A web view settings contract that declares no methods or constants.
 */
package unnamed;

public interface WebViewConfig {
}
