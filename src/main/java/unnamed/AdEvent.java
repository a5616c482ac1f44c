/*
 * Marker type with no methods, taken by AdEventHandler and AdEventListener.
 */
package unnamed;

public interface AdEvent {
}
