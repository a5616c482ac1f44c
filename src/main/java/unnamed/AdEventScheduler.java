/*
 * Interface with no methods, held as a field by AdComponents and AdWebViewClient.
 */
package unnamed;

public interface AdEventScheduler {
}
