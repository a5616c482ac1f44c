/*
 * An empty interface; ServiceConnectionManager keeps an instance as its service.
 */
package unnamed;

public interface ServiceHandle {
}
