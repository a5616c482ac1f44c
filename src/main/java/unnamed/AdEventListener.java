/*
 * Single-method contract that handles one AdEvent, shaped like AdEventHandler.
 */
package unnamed;

public interface AdEventListener {
    void handle(AdEvent event);
}
